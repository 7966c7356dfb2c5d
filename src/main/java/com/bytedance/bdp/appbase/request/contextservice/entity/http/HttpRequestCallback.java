package com.bytedance.bdp.appbase.request.contextservice.entity.http;

/**
 * Receives the result of an HttpRequestTask sent through HttpRequestService.asyncRequest.
 */
public interface HttpRequestCallback {
    void onRequestFinish(HttpRequestResult requestResult);

    /**
     * The task was aborted (operateRequest "abort") before it finished; no onRequestFinish
     * follows. Callers that do not track aborts need not override it.
     */
    default void onRequestAbort(HttpRequestTask requestTask) {
    }
}
