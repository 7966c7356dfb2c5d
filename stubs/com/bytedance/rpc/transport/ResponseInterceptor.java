// Stand-in for the vendor's RPC client (com.bytedance.rpc.transport): sees each result.
package com.bytedance.rpc.transport;

public interface ResponseInterceptor {
    void intercept(TransportResult result, TransportRequest request);
}
