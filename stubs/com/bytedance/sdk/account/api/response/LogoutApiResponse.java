// Stand-in for the account SDK's logout response.
package com.bytedance.sdk.account.api.response;

public class LogoutApiResponse extends BaseApiResponse {
    public LogoutApiResponse(boolean success, int error, String errorMsg) {
        super(success, error, errorMsg);
    }
}
