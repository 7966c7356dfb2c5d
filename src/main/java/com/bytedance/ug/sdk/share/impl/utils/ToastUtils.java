package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.ug.sdk.share.api.config.ShareAlertConfig;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** The SDK's notices: through the app's alert config when it gave one, else a plain toast. */
public class ToastUtils {
    public static void show(Context context, int type, int resId) {
        String text = context.getString(resId);
        ShareAlertConfig alert = ShareSdkManager.getInstance().getConfig().getAlertConfig();
        if (alert != null) {
            alert.showToast(context, type, text);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
