/*
 * Carries the result of one HTTP request: status code, message, headers, an optional throwable and
 * a body held as a stream, a string or bytes. The body accessors convert between these forms on
 * demand and cache what they read from the stream, since a stream can be read only once. The copy
 * constructor calls getRawData first, which drains a pending stream on the source into bytes, so
 * the copy serves its body from those bytes while sharing the same headers map.
 */
package com.bytedance.bdp.serviceapi.defaults.network;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.util.IOUtils;
import com.tt.miniapphost.MiniAppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求回包
 */
public class BdpResponse {
    private final String tag = "bdp_BdpResponse";

    /**
     * -1 marks a response with no status set; isSuccessful accepts only 200 through 299.
     */
    private int code = -1;
    private InputStream body;
    private String stringBody;
    private byte[] rawData;
    private String message;

    /**
     * response headers
     */
    private Map<String, String> headers = new HashMap<>();

    public BdpResponse(BdpResponse bdpResponse){
        this.code = bdpResponse.getCode();
        this.rawData = bdpResponse.getRawData();
        this.message = bdpResponse.getMessage();
        this.body = bdpResponse.getBody();
        this.stringBody = bdpResponse.getStringBody();
        this.headers = bdpResponse.getHeaders();
        this.contentLength = bdpResponse.getContentLength();
        this.throwable = bdpResponse.getThrowable();
    }

    public BdpResponse() {
    }

    /**
     * 返回http状态码
     */
    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public BdpResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BdpResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public InputStream getBody() {
        if (body != null) {
            return body;
        }
        return null;
    }

    private long contentLength;

    public long getContentLength(){
        // Falls back to the first header named content-length ignoring case when no positive
        // length was set, e.g. "512" yields 512; an unparsable value is swallowed and the stored
        // length is returned.
        if (contentLength <= 0){
            try {
                for (String key : headers.keySet()) {
                    if ("content-length".equalsIgnoreCase(key)) {
                        return Long.parseLong(headers.get(key));
                    }
                }
            } catch (Exception e) {
            }
        }
        return contentLength;
    }

    public BdpMediaType getMediaType(){
        BdpMediaType mediaType = null;
        try {
            // Returns the parse of the first header named content-type ignoring case, or null when
            // absent or when parsing throws.
            for (String key : headers.keySet()) {
                if ("content-type".equalsIgnoreCase(key)) {
                    return BdpMediaType.parse(headers.get(key));
                }
            }
        } catch (Throwable t) {
        }
        return mediaType;
    }

    public BdpResponse setContentLength(long contentLength){
        this.contentLength = contentLength;
        return this;
    }

    public String getStringBody() {
        // An empty string counts as absent, so bytes then the stream are tried; bytes are decoded
        // with the default charset on each call without caching, while stream text is cached.
        if(!TextUtils.isEmpty(stringBody))
            return stringBody;
        if(rawData != null)
            return bytesToString(rawData);
        if (body != null){
            stringBody = IOUtils.fromInputStream(body);
            return stringBody;
        }
        return "";
    }

    private String bytesToString(byte[] data) {
        try {
            return new String(data);
        } catch (Throwable e) {
            MiniAppLogger.error("TmaResponse", e);
            return "";
        }
    }

    public BdpResponse setBody(InputStream body) {
        this.body = body;
        return this;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    private Throwable throwable;

    public BdpResponse setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public BdpResponse setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public void addHeader(String key, String value) {
        // Writes into whatever map setHeaders last stored.
        this.headers.put(key, value);
    }

    public byte[] getRawData() {
        // Prefers cached bytes, then the string encoded with the default charset, and only then
        // drains the stream and caches the bytes; an IOException is logged and leaves null.
        if(rawData != null)
            return rawData;
        if(stringBody != null)
            return stringBody.getBytes();
        if(body == null)
            return null;
        try {
            rawData = IOUtils.toByteArray(body);
        } catch (IOException e) {
            MiniAppLogger.error(tag, "getRawData fail", e);
        }
        return rawData;
    }
}
