/*
 * Wraps an AlertDialog assembled by a fluent Builder: each setter stores a value, build() turns
 * them into a title, message, positive button and optional negative button, and the resulting
 * ModalDialog shows, dismisses or exposes that one dialog. Listeners are looked up when a button
 * is clicked or the dialog is cancelled, not when it is built.
 */
package com.bytedance.bdp.bdpplatform.service.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The platform's modal: a title, a text and a confirm button, with a cancel button when asked.
 */
public class ModalDialog {

    public interface OnNegativeBtnClickListener {
        void onClick();
    }

    public interface OnPositiveBtnClickListener {
        void onClick();
    }

    /**
     * Created once by Builder.build; show and dismiss act on this same instance.
     */
    private final AlertDialog dialog;

    private ModalDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    /**
     * Obtained through the static builder method, since the constructor is private.
     */
    public static class Builder {
        private final Activity activity;
        private String title;
        private String content;
        /**
         * Defaults to false, so a dialog has no negative button unless showCancel(true) is called.
         */
        private boolean showCancel;
        /**
         * Defaults to false: back press and outside touch then can't cancel the dialog, and the
         * cancel listener registered in build() never fires.
         */
        private boolean cancelable;
        private String negativeBtnText;
        private String positiveBtnText;
        private OnNegativeBtnClickListener negativeListener;
        private OnPositiveBtnClickListener positiveListener;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public static Builder builder(Activity activity) {
            return new Builder(activity);
        }

        public Builder title(String title) { this.title = title; return this; }

        public Builder content(String content) { this.content = content; return this; }

        public Builder showCancel(boolean showCancel) { this.showCancel = showCancel; return this; }

        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder negativeBtnText(String text) { this.negativeBtnText = text; return this; }

        public Builder positiveBtnText(String text) { this.positiveBtnText = text; return this; }

        public Builder onNegativeBtnClickListener(OnNegativeBtnClickListener l) { this.negativeListener = l; return this; }

        public Builder onPositiveBtnClickListener(OnPositiveBtnClickListener l) { this.positiveListener = l; return this; }

        /**
         * A button without text gets the system's "OK"/"Cancel". Cancelling the dialog by back
         * or outside touch counts as the cancel button.
         */
        public ModalDialog build() {
            // Texts and flags are read now, so changing them on the builder afterwards has no
            // effect on this dialog.
            AlertDialog.Builder b = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(TextUtils.isEmpty(positiveBtnText) ? activity.getString(android.R.string.ok) : positiveBtnText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reads the builder's field at click time: a listener set on
                                    // the builder after build() is still the one called, and with
                                    // no listener the click only closes the dialog.
                                    if (positiveListener != null) positiveListener.onClick();
                                }
                            });
            if (showCancel) {
                b.setNegativeButton(TextUtils.isEmpty(negativeBtnText) ? activity.getString(android.R.string.cancel) : negativeBtnText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (negativeListener != null) negativeListener.onClick();
                            }
                        });
            }
            // Registered even without a cancel button, so with cancelable set the negative
            // listener can fire from back press or outside touch although no negative button is
            // shown.
            b.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (negativeListener != null) negativeListener.onClick();
                }
            });
            return new ModalDialog(b.create());
        }
    }
}
