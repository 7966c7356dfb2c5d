// Stand-in for the Lynx engine's LynxResResponse.
package com.lynx.tasm.provider;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A response never filled in reports status 0 and null mime type, encoding, headers and stream.
 */
public class LynxResResponse {
    private int statusCode;
    private String mimeType;
    private String encoding;
    private Map<String, List<String>> responseHeaders;
    private InputStream inputStream;

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public int getStatusCode() { return statusCode; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getMimeType() { return mimeType; }
    public void setEncoding(String encoding) { this.encoding = encoding; }
    public String getEncoding() { return encoding; }
    public void setResponseHeaders(Map<String, List<String>> headers) { this.responseHeaders = headers; }
    public Map<String, List<String>> getResponseHeaders() { return responseHeaders; }
    public void setInputStream(InputStream in) { this.inputStream = in; }
    public InputStream getInputStream() { return inputStream; }
}
