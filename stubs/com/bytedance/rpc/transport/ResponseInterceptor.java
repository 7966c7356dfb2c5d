// Stand-in for ByteDance's RPC client (com.bytedance.rpc.transport): sees each result.
package com.bytedance.rpc.transport;

public interface ResponseInterceptor {
    void intercept(TransportResult result, TransportRequest request);
}
