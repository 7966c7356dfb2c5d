package com.bytedance.ug.sdk.share.api.ui;

/** A loading view shown while a share is being prepared. */
public interface ShareProgressView {
    void show();

    void dismiss();

    boolean isShowing();
}
