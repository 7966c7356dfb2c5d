// Stand-in for TTNet's per-request context: retry indexes of the request.
package com.bytedance.ttnet.model;

public class RequestContext {
    public int index;
    public int httpIndex;
}
