// Stand-in for the account SDK's request callback: receives the response of one account call.
package com.bytedance.sdk.account.api.call;

public abstract class AbsApiCall<T> {
    public abstract void onResponse(T response);
}
