package com.bytedance.bdp.bdpplatform.service.ui;

import android.app.Activity;
import android.content.Context;

import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.IToast;

/**
 * Shows the platform's toasts. At most one toast is on screen: a new one replaces the last, and
 * hideToast takes the current one away.
 */
public class ToastManager {
    private static android.widget.Toast current;

    /**
     * duration is in milliseconds; up to 2000 shows a short toast, longer a long one. mask is the
     * mini-app's "touch through" flag, which a system toast never blocks anyway.
     */
    public static void showToast(Context context, String message, long duration, String mask) {
        hideToast();
        current = android.widget.Toast.makeText(context, message,
                duration > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
        current.show();
    }

    public static void hideToast() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /**
     * A toast bound to one activity, handed to callers that show it themselves.
     */
    public static class Toast implements IToast {
        private final Activity activity;

        public Toast(Activity activity) {
            this.activity = activity;
        }

        public void show(String message, long duration) {
            showToast(activity, message, duration, null);
        }
    }
}
