// Stand-in for the app-log SDK's (not served) network hook: the host app's HTTP client.
package com.bytedance.applog.network;

import java.util.Map;

public interface NetworkClient {
    String get(String url, Map<String, String> headers) throws NetworkException;

    String post(String url, byte[] content, Map<String, String> headers) throws NetworkException;

    String post(String url, byte[] content, String contentType) throws NetworkException;
}
