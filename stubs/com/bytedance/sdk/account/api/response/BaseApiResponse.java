// Stand-in for the account SDK's response base: whether the call succeeded, its error code and
// message.
package com.bytedance.sdk.account.api.response;

public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;

    public BaseApiResponse(boolean success, int error, String errorMsg) {
        this.success = success;
        this.error = error;
        this.errorMsg = errorMsg;
    }
}
