package com.bytedance.bdp.appbase.service.protocol.platform;

/**
 * Outcome of asking the platform for the user's bound phone number. Fail types are
 * PlatformService's FAIL_TYPE_* codes.
 */
public interface GetBindPhoneListener {
    void onSuccess(String phoneNumber, String encryptedData, String iv);

    void onFail(int failType);

    /** The user has bound no phone number (and the caller did not ask to fail for that). */
    void onUnbindPhoneNumber();
}
