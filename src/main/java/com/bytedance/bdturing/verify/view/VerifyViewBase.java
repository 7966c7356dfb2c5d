package com.bytedance.bdturing.verify.view;

/** A view that shows a captcha page. */
public interface VerifyViewBase {
}
