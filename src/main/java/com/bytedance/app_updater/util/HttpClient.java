/*
 * Wraps one HttpURLConnection per request. get appends the encoded parameters to the url as a
 * query, and post writes them as a form body. Both send the request before returning, and on an
 * IOException they disconnect and rethrow it wrapped in HttpException. The caller then reads the
 * body with getResponse and calls close to disconnect.
 */
package com.bytedance.app_updater.util;

import com.bytedance.rpc.RpcService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP exchange of the update check. get/post send the request at once; getResponse reads the
 * body; close releases the connection.
 */
public class HttpClient {
    private final HttpURLConnection connection;

    private HttpClient(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static HttpClient get(String url, Map<String, String> params, boolean useCaches) throws HttpException {
        String query = encode(params);
        // For url a?x=1 and params {k: v} this gives a?x=1&k=v, and for url a it gives a?k=v. With
        // an empty or null map the url is used unchanged.
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = open(full, useCaches);
        try {
            conn.setRequestMethod("GET");
            conn.connect();
        } catch (IOException e) {
            conn.disconnect();
            throw new HttpException(e);
        }
        return new HttpClient(conn);
    }

    public static HttpClient post(String url, Map<String, String> params, boolean useCaches) throws HttpException {
        HttpURLConnection conn = open(url, useCaches);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(encode(params).getBytes(StandardCharsets.UTF_8));
            // The body is written and the stream closed here, so the request is fully sent before
            // getResponse only reads the answer.
            out.close();
        } catch (IOException e) {
            conn.disconnect();
            throw new HttpException(e);
        }
        return new HttpClient(conn);
    }

    public String getResponse() throws HttpException {
        try {
            int code = connection.getResponseCode();
            // Any code outside 200 to 299, such as 304 or 404, becomes an HttpException whose
            // message is HTTP and the code, and the body is left unread.
            if (code < 200 || code >= 300) {
                throw new HttpException(new IOException("HTTP " + code));
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until end of stream and decodes the whole body as UTF-8 only at
            // the end, so a multibyte character split across two chunks stays intact.
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    public void close() {
        connection.disconnect();
    }

    private static HttpURLConnection open(String url, boolean useCaches) throws HttpException {
        try {
            URL target = new URL(url);
            // The placeholder hosts (*.example) go to the local backend while one runs on this
            // machine (its URL in the setting RpcService.LOCAL_BACKEND_PROPERTY), as the app's other requests do.
            String local = System.getProperty(RpcService.LOCAL_BACKEND_PROPERTY);
            if (local != null && target.getHost().endsWith(".example")) {
                URL backend = new URL(local);
                // Only protocol, host and port come from the backend. getFile keeps the original
                // path and query, so a request to a host ending in .example with path /check?a=1
                // goes to the backend's host and port with /check?a=1.
                target = new URL(backend.getProtocol(), backend.getHost(), backend.getPort(), target.getFile());
            }
            HttpURLConnection conn = (HttpURLConnection) target.openConnection();
            conn.setUseCaches(useCaches);
            // Connect and read each time out after 15 seconds; the resulting IOException reaches
            // callers as HttpException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            return conn;
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are URL-encoded as UTF-8, so a space becomes +. A null value is
                // sent as empty, so {a: null} gives a=.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static class HttpException extends Exception {
        public HttpException(Throwable cause) {
            super(cause);
        }
    }
}
