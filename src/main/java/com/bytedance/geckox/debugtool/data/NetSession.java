package com.bytedance.geckox.debugtool.data;

/**
 * One recorded request of the resource updater, stored as JSON.
 */
public class NetSession {
    public String url;
    public String method;
    public long startTime;
    public long endTime;
    public String requestBody;
    public String errorMsg;
    public Response response;

    public static class Response {
        public int code;
        public String body;
    }
}
