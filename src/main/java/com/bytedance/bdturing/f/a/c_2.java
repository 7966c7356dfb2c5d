package com.bytedance.bdturing.f.a;

import com.bytedance.bdturing.verify.view.VerifyViewBase;

/** A verification asked for with the account service's error code (named as its caller names it). */
public class c_2 implements VerifyViewBase {
    public final int errorCode;

    public c_2(int errorCode) {
        this.errorCode = errorCode;
    }
}
