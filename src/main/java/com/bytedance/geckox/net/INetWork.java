package com.bytedance.geckox.net;

import java.io.File;

/**
 * The network stack the app hands to the resource updater: a JSON post for the update check and
 * a plain download for packages.
 */
public interface INetWork {
    Response doPost(String url, String body) throws Exception;

    void downloadFile(String url, File target) throws Exception;

    class Response {
        public int code;
        public String body;
        public String msg;

        public Response(int code, String body, String msg) {
            this.code = code;
            this.body = body;
            this.msg = msg;
        }
    }
}
