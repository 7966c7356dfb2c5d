// Stand-in for the account SDK's responses to mobile calls (send code, check number, log in,
// reset password): on a log-in, the user id, session key and whether the user is new.
package com.bytedance.sdk.account.api.response;

public class MobileApiResponse extends BaseApiResponse {
    public boolean isRegistered;
    public long userId;
    public String sessionKey;
    public boolean isNewUser;

    public MobileApiResponse(boolean success, int error, String errorMsg) {
        super(success, error, errorMsg);
    }
}
