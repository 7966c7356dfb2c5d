// Stand-in for the account SDK's API: the mobile sign-in calls the login screens make, and
// logout. Responses come back on the main thread.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.response.LogoutApiResponse;
import com.bytedance.sdk.account.api.response.MobileApiResponse;

import java.util.Map;

public interface IBDAccountAPI {
    void sendCode(String mobile, int scene, boolean voice, AbsApiCall<MobileApiResponse> call);

    void checkMobileRegistered(String mobile, AbsApiCall<MobileApiResponse> call);

    void quickLogin(String mobile, String code, AbsApiCall<MobileApiResponse> call);

    void passwordLogin(String mobile, String password, AbsApiCall<MobileApiResponse> call);

    void resetPassword(String mobile, String code, String password, AbsApiCall<MobileApiResponse> call);

    void logout(String scene, Map<String, String> extras, AbsApiCall<LogoutApiResponse> call);
}
