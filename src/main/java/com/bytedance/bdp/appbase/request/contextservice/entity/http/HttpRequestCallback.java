package com.bytedance.bdp.appbase.request.contextservice.entity.http;

/**
 * Receives the result of an HttpRequestTask sent through HttpRequestService.asyncRequest.
 */
public interface HttpRequestCallback {
    void onRequestFinish(HttpRequestResult requestResult);
}
