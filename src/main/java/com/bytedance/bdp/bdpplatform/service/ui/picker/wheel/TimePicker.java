/*
 * Shows an hour wheel and a minute wheel limited to a start and an end time, and reports the
 * chosen time as two-digit strings. Wheel values are indexes, not times: the hour index is counted
 * from startHour and the minute index from firstMinute of the chosen hour. makeCenterView, the
 * hour listener and onSubmit all convert with these same offsets. The range and selection fields
 * are read when makeCenterView builds the wheels, so they should be set before show.
 */
package com.bytedance.bdp.bdpplatform.service.ui.picker.wheel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Hour and minute wheels between a start and an end time; the minutes offered follow the hour.
 */
public class TimePicker extends WheelPicker {

    public interface OnTimePickListener {
        /**
         * Both values arrive padded by twoDigits, for example "09" and "05".
         */
        void onTimePicked(String hour, String minute);
    }

    /**
     * The defaults cover a whole day, 00:00 to 23:59. startMinute limits only startHour and
     * endMinute limits only endHour; every hour in between offers 00 to 59.
     */
    private int startHour = 0, startMinute = 0, endHour = 23, endMinute = 59;
    private int selectedHour, selectedMinute;
    private OnTimePickListener onTimePickListener;
    private NumberPicker hourWheel, minuteWheel;

    public TimePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.onTimePickListener = listener;
    }

    private int firstMinute(int hour) {
        // For a start of 09:30, hour 9 begins at minute 30 and hour 10 begins at minute 0.
        return hour == startHour ? startMinute : 0;
    }

    private List<String> minutes(int hour) {
        // For an end of 17:15, hour 17 lists "00" to "15". When the start and end hour are the
        // same, both bounds apply to that one hour.
        int last = hour == endHour ? endMinute : 59;
        List<String> list = new ArrayList<>();
        for (int m = firstMinute(hour); m <= last; m++) list.add(twoDigits(m));
        return list;
    }

    @Override
    protected View makeCenterView() {
        List<String> hours = new ArrayList<>();
        for (int h = startHour; h <= endHour; h++) hours.add(twoDigits(h));
        // The selected hour is clamped into the range, so selectedHour 5 with a range of 8 to 20
        // selects 8, which is index 0.
        int hour = Math.max(startHour, Math.min(selectedHour, endHour));
        hourWheel = newWheel(hours, hour - startHour);
        // If selectedMinute is below the first minute, the index is negative and setLabels clamps
        // it to 0.
        minuteWheel = newWheel(minutes(hour), selectedMinute - firstMinute(hour));
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int h = startHour + newVal;
                // Changing the hour rebuilds the minute labels for that hour and moves the minute
                // wheel back to its first entry.
                setLabels(minuteWheel, minutes(h), 0);
            }
        });
        LinearLayout row = newRow();
        row.addView(hourWheel);
        row.addView(minuteWheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        int hour = startHour + hourWheel.getValue();
        // With a start of 09:30, hour 9 and minute index 5 give minute 35.
        int minute = firstMinute(hour) + minuteWheel.getValue();
        if (onTimePickListener != null) onTimePickListener.onTimePicked(twoDigits(hour), twoDigits(minute));
    }
}
