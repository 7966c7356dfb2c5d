/*
 * Builds a centred vertical layout of a progress spinner over one text line as the dialog's
 * content.
 */
package com.bytedance.bdp.bdpplatform.service.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message; the caller shows and dismisses it.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Activity activity, String message) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setText(message);
        root.addView(messageView);
        setContentView(root);
        // Back press and outside touch can't close it, so only a call from code takes it away.
        setCancelable(false);
    }

    public String getMessage() {
        // String.valueOf turns the view's CharSequence into a String.
        return String.valueOf(messageView.getText());
    }
}
