package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the SDK's panel dialogs: keeps the activity it shows over; a dialog says through
 * canDismiss whether its cancel button may close it.
 */
public class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    protected boolean canDismiss() {
        return true;
    }
}
