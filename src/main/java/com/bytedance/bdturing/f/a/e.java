package com.bytedance.bdturing.f.a;

import com.bytedance.bdturing.verify.view.VerifyViewBase;

/** A verification asked for with the account service's message (named as its caller names it). */
public class e implements VerifyViewBase {
    public final String message;

    public e(String message) {
        this.message = message;
    }
}
