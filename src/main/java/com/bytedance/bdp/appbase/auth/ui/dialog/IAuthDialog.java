package com.bytedance.bdp.appbase.auth.ui.dialog;

import android.view.View;

import com.bytedance.bdp.appbase.auth.constant.AuthEvent;
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener;

/**
 * A permission prompt: shows an auth view, hands the user's answer to the result listener and the
 * view's events (with the prompt as source) to the event listener.
 */
public interface IAuthDialog {
    void show();

    void dismiss();

    View getContentView();

    void setResultListener(AppAuthResultListener authResultListener);

    void setEventListener(OnAuthEventListener authEventListener);

    interface OnAuthEventListener {
        void onAuthEvent(IAuthDialog dialog, AuthEvent event, String extraData);
    }
}
