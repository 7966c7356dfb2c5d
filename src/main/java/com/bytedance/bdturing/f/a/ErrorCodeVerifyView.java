package com.bytedance.bdturing.f.a;

import com.bytedance.bdturing.verify.view.VerifyViewBase;

/** A verification asked for with the account service's error code. */
public class ErrorCodeVerifyView implements VerifyViewBase {
    public final int errorCode;

    public ErrorCodeVerifyView(int errorCode) {
        this.errorCode = errorCode;
    }
}
