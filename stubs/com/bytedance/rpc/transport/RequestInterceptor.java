// Stand-in for the vendor's RPC client (com.bytedance.rpc.transport): may replace a request.
package com.bytedance.rpc.transport;

public interface RequestInterceptor {
    TransportRequest intercept(TransportRequest request);
}
