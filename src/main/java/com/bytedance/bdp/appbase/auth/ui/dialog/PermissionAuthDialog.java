/*
 * Wraps a BaseAuthView in an Android Dialog. The constructor asks the view for its content view
 * once, show() builds a dialog around that view for the app's current activity, and dismiss()
 * closes it. Result and event listeners go to the view, and events are re-sent with this dialog as
 * their source.
 */
package com.bytedance.bdp.appbase.auth.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bytedance.bdp.appbase.auth.constant.AuthEvent;
import com.bytedance.bdp.appbase.auth.ui.BaseAuthView;
import com.bytedance.bdp.appbase.auth.ui.entity.AppAuthResultListener;
import com.bytedance.bdp.appbase.auth.util.AuthDialogUtil;
import com.bytedance.bdp.appbase.context.BdpAppContext;

public class PermissionAuthDialog implements IAuthDialog {
    private final BaseAuthView authView;
    private Dialog dialog;
    private final View contentView;
    private final BdpAppContext appContext;

    public PermissionAuthDialog(BdpAppContext appContext, BaseAuthView authView) {
        this.authView = authView;
        this.appContext = appContext;
        contentView = authView.createView();
    }

    @Override
    public void show() {
        Activity activity = appContext.getCurrentActivity();
        if (null != activity && !activity.isFinishing()) {
            // While the activity is live, each call builds a new dialog; if the activity is null
            // or finishing, any dialog from an earlier call is shown instead.
            dialog = AuthDialogUtil.generatePermissionDialog(appContext, activity, contentView, false);
        }
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setResultListener(AppAuthResultListener authResultListener) {
        if (null != authView) {
            authView.setAuthResultListener(authResultListener);
        }
    }

    @Override
    public void setEventListener(OnAuthEventListener authEventListener) {
        if (null != authView) {
            // The adapter passes this dialog as the first argument, along with the view's event
            // and data.
            authView.setEventListener(new BaseAuthView.AuthEventListener() {
                @Override
                public void onEvent(AuthEvent event, String data) {
                    authEventListener.onAuthEvent(PermissionAuthDialog.this, event, data);
                }
            });
        }
    }
}
