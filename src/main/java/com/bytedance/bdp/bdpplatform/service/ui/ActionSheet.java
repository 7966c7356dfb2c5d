/*
 * Shows a list dialog of item labels and forwards either the picked index or a cancel to one
 * listener, returning the already shown dialog so callers can dismiss it.
 */
package com.bytedance.bdp.bdpplatform.service.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A list of choices over the activity; the user picks one or cancels.
 */
public class ActionSheet {

    public interface OnItemClickListener {
        void onItemClick(int index);

        void onCancel();
    }

    public static AlertDialog show(Activity activity, String[] items, final OnItemClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items; the listener is called without a null
                        // check, so callers must pass one.
                        listener.onItemClick(which);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Runs when the dialog is cancelled, as by back press; picking an item
                        // dismisses rather than cancels, so a pick does not also call this.
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
