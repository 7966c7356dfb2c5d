package com.bytedance.location.sdk.api;

/**
 * Stand-in for the location SDK's request interceptor (the vendor side): the client only keeps
 * the one it is given.
 */
public interface LocationInterceptor {
}
