package com.bytedance.ug.sdk.share.api.config;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.ui.ShareProgressView;
import com.bytedance.ug.sdk.share.impl.ui.panel.ISharePanel;

/** The app's own share panel and progress view for an activity. */
public interface ShareDialogConfig {
    ISharePanel getSharePanel(Activity activity);

    ShareProgressView getShareProgressView(Activity activity);
}
