/*
 * Shows a long toast on the main thread for every action event whose isError is true, and ignores
 * all other events. Each message is prefixed with the app id, so app id "42" gives "[UGCloud 42]
 * <message>". The handler bound to the main looper is created once in the constructor. It lets
 * events dispatched from background threads still reach the UI thread.
 */
package com.bytedance.ug.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastActionListener implements ActionListener {
    private final Context context;
    private final Handler mainHandler;
    private final String prefix;

    ToastActionListener(Context context, String appId) {
        this.context = context;
        this.prefix = "[UGCloud " + appId + "]";
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAction(final ActionEvent actionEvent) {
        if (actionEvent.isError()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The duration argument 1 is Toast.LENGTH_LONG.
                    Toast.makeText(ToastActionListener.this.context, ToastActionListener.this.prefix + " " + actionEvent.message, 1).show();
                }
            });
        }
    }

    private void runOnMainThread(final Runnable runnable) {
        // Already on the main thread, the toast runs at once. From any other thread it is posted
        // to the main looper and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }
}
