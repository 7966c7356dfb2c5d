/*
 * Base for pickers whose wheels come from a subclass and are shown in an AlertDialog. Each show
 * calls makeCenterView first, then creates a new dialog and shows it, so subclass wheel fields are
 * rebuilt on every show. OK runs onSubmit. The Cancel button and a dialog cancel each call the
 * optional cancel listener once. Every dismissal runs the onDismissed hook before the dismiss
 * listener. setLabels and twoDigits are shared helpers that let subclasses refill a wheel and
 * format numbers.
 */
package com.bytedance.bdp.bdpplatform.service.ui.picker.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.OnCancelListener;

import java.util.List;

/**
 * Common frame of the platform's pickers: a dialog with wheels and confirm/cancel buttons.
 * Confirm calls onSubmit, cancel (button, back or outside touch) the cancel listener; both
 * dismiss, which tells the dismiss listener.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Set only by show, so before the first show dismiss does nothing and getDialog returns null.
     */
    private AlertDialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /** The wheels, built when the picker is shown. */
    protected abstract View makeCenterView();

    /** The user confirmed the current selection. */
    protected abstract void onSubmit();

    public void show() {
        // makeCenterView runs while the builder chain is evaluated, before this dialog exists.
        dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // An AlertDialog button only dismisses the dialog and does not raise its
                        // cancel event, so the listener is called here. Back and outside touches
                        // reach it through setOnCancelListener.
                        if (onCancelListener != null) onCancelListener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (onCancelListener != null) onCancelListener.onCancel();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // The subclass hook runs before the external dismiss listener.
                        onDismissed();
                        if (onDismissListener != null) onDismissListener.onDismiss(d);
                    }
                })
                .create();
        dialog.show();
    }

    protected void onDismissed() {
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /** A wheel over the given labels, on the given row (clamped into range). */
    protected NumberPicker newWheel(List<String> labels, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        setLabels(wheel, labels, selected);
        // Stops the wheel's inner text field from taking focus, so values are chosen by scrolling.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 makes all wheels in a row share its width equally.
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static void setLabels(NumberPicker wheel, List<String> labels, int selected) {
        // Clearing the old labels first means the new range is never applied against the old label
        // array, which may be shorter.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list still leaves one position, 0, with no labels.
        wheel.setMaxValue(Math.max(0, labels.size() - 1));
        if (!labels.isEmpty()) wheel.setDisplayedValues(labels.toArray(new String[0]));
        // For example, selected 7 with 3 labels gives 2, and -5 gives 0.
        wheel.setValue(Math.max(0, Math.min(selected, labels.size() - 1)));
    }

    /** Two-digit text of a time or date field, as the mini-app api answers it ("09"). */
    protected static String twoDigits(int value) {
        // 9 gives "09" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
