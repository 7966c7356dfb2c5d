package com.bytedance.bdturing.f.a;

import com.bytedance.bdturing.verify.view.VerifyViewBase;

/** A verification asked for with the account service's message. */
public class MessageVerifyView implements VerifyViewBase {
    public final String message;

    public MessageVerifyView(String message) {
        this.message = message;
    }
}
