package com.bytedance.ug.sdk.share.api.config;

import android.content.Context;

/** Shows the SDK's short notices (saved, save failed...) in the app's own way. */
public interface ShareAlertConfig {
    void showToast(Context context, int type, String text);
}
