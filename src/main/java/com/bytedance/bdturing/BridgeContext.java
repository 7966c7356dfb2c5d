package com.bytedance.bdturing;

/** What the captcha page's bridge handlers ask of the verify screen that shows it. */
public interface BridgeContext {
    void onVerifyResult(int resultCode, String mode, String type, String token, String mobile);

    void setDialogSize(int width, int height);

    void onPageEnd();

    void verify(String params, VerifyCallback callback);
}
