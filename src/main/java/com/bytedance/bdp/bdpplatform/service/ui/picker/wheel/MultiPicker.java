/*
 * Shows one wheel per column of items and keeps each column's selected row in a parallel list.
 * Columns are copied at construction and can be replaced later through updateMultiPickerView,
 * which also relabels an already built wheel; turning a wheel records the row and reports it to
 * the wheel listener. While shown the picker registers itself with PickerHolder and is cleared
 * there on dismiss, and onSubmit reports the rows read back from the wheels.
 */
package com.bytedance.bdp.bdpplatform.service.ui.picker.wheel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bytedance.bdp.bdpplatform.service.ui.picker.wheel.holder.PickerHolder;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.IMultiPicker;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.OnWheelListener;
import com.bytedance.bdp.serviceapi.defaults.ui.widgetinterface.onConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel per column. While shown it is the current multi picker (PickerHolder), so the
 * mini-app can replace a column's items as the user turns another column.
 */
public class MultiPicker<T> extends WheelPicker implements IMultiPicker {
    private final List<List<T>> columns = new ArrayList<>();
    /**
     * One entry per column, starting at row 0; it holds the selection until the wheels exist and
     * is updated as they turn.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * Empty until makeCenterView runs, which clears it first so a rebuilt view keeps no earlier
     * wheels.
     */
    private final List<NumberPicker> wheels = new ArrayList<>();
    private onConfirmListener onConfirmListener;
    private OnWheelListener onWheelListener;

    public MultiPicker(Activity activity, List<List<T>> data) {
        super(activity);
        if (data != null) {
            for (List<T> column : data) {
                columns.add(column == null ? new ArrayList<T>() : new ArrayList<>(column));
                selected.add(0);
            }
        }
    }

    public void setSelectedItem(int[] indexes) {
        if (indexes == null) return;
        // Indexes beyond the last column are ignored, and built wheels are not moved, so this only
        // affects the next makeCenterView.
        for (int i = 0; i < indexes.length && i < selected.size(); i++) selected.set(i, indexes[i]);
    }

    public void setOnConfirmListener(onConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public int[] getSelectedIndexes() {
        int[] result = new int[columns.size()];
        // A built wheel's live value takes precedence over the stored row.
        for (int i = 0; i < result.length; i++) result[i] = i < wheels.size() ? wheels.get(i).getValue() : selected.get(i);
        return result;
    }

    /** Replaces the items of one column and selects the given row; false if there is no such column. */
    @SuppressWarnings("unchecked")
    public boolean updateMultiPickerView(int column, List items, int selectedIndex) {
        if (column < 0 || column >= columns.size()) return false;
        columns.set(column, items == null ? new ArrayList<T>() : new ArrayList<T>(items));
        selected.set(column, selectedIndex);
        // Before the view is built only the stored column and row change; makeCenterView picks
        // them up later.
        if (column < wheels.size()) setLabels(wheels.get(column), labels(columns.get(column)), selectedIndex);
        return true;
    }

    private static <T> List<String> labels(List<T> items) {
        List<String> list = new ArrayList<>();
        for (T item : items) list.add(String.valueOf(item));
        return list;
    }

    @Override
    public void show() {
        super.show();
        // Registered after super.show(), so the holder points at this picker while it is on
        // screen.
        PickerHolder.getInstance().setCurrentMultiPicker(this);
    }

    @Override
    protected void onDismissed() {
        PickerHolder.getInstance().clear(this);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        wheels.clear();
        for (int c = 0; c < columns.size(); c++) {
            final int column = c;
            NumberPicker wheel = newWheel(labels(columns.get(c)), selected.get(c));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected.set(column, newVal);
                    List<T> items = columns.get(column);
                    // Checked against the column's current size so a row past a shortened column
                    // isn't reported. With columns [A, B] and [x, y, z], turning column 0 to row 1
                    // calls onWheeled(0, 1, B), and the mini-app may answer by replacing column 1.
                    if (onWheelListener != null && newVal < items.size()) {
                        onWheelListener.onWheeled(column, newVal, items.get(newVal));
                    }
                }
            });
            wheels.add(wheel);
            row.addView(wheel);
        }
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onConfirmListener != null) onConfirmListener.onConfirm(getSelectedIndexes());
    }
}
