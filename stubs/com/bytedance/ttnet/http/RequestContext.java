// Stand-in for TTNet's per-request options (com.bytedance.ttnet.http): timeouts in milliseconds.
package com.bytedance.ttnet.http;

public class RequestContext {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
    public int index;
    public int httpIndex;
}
