package com.bytedance.bdturing.verify.view;

import org.json.JSONObject;

/** A captcha view that hands its page the data to verify once the page is ready. */
public interface VerifyDataView extends VerifyViewBase {
    JSONObject getVerifyData();
}
