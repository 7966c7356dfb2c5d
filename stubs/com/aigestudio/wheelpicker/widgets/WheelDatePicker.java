// Stand-in for the WheelPicker library's date wheel (com.aigestudio.wheelpicker.widgets.WheelDatePicker,
// not served): year, month and day NumberPickers side by side, each with its unit label; the day
// range follows the chosen year and month. The looks (colours, curve, indicator) are only kept.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class WheelDatePicker extends LinearLayout {
    private final WheelYearPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final TextView textViewYear;
    private final TextView textViewMonth;
    private final TextView textViewDay;
    private int itemTextSize;
    private boolean curved;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new WheelYearPicker(context);
        yearPicker.setYearFrame(1900, 2100);
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        textViewYear = label("年");
        textViewMonth = label("月");
        textViewDay = label("日");
        addView(yearPicker);
        addView(textViewYear);
        addView(monthPicker);
        addView(textViewMonth);
        addView(dayPicker);
        addView(textViewDay);
        NumberPicker.OnValueChangeListener updateDays = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(updateDays);
        monthPicker.setOnValueChangedListener(updateDays);
        updateDays();
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public WheelYearPicker getWheelYearPicker() { return yearPicker; }
    public NumberPicker getWheelMonthPicker() { return monthPicker; }
    public NumberPicker getWheelDayPicker() { return dayPicker; }
    public TextView getTextViewYear() { return textViewYear; }
    public TextView getTextViewMonth() { return textViewMonth; }
    public TextView getTextViewDay() { return textViewDay; }

    public int getSelectedYear() { return yearPicker.getValue(); }
    public void setSelectedYear(int year) { yearPicker.setValue(year); updateDays(); }
    public int getSelectedMonth() { return monthPicker.getValue(); }
    public void setSelectedMonth(int month) { monthPicker.setValue(month); updateDays(); }
    public int getSelectedDay() { return dayPicker.getValue(); }
    public void setSelectedDay(int day) { dayPicker.setValue(day); }

    /** The chosen day, at its midnight. */
    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay());
        return calendar.getTime();
    }

    /**
     * Text size and curve are only stored and read back here, while the library's date picker
     * applies them to its three wheels.
     */
    public int getItemTextSize() { return itemTextSize; }
    public void setItemTextSize(int size) { itemTextSize = size; }
    public boolean isCurved() { return curved; }
    public void setCurved(boolean curved) { this.curved = curved; }
    /**
     * These look setters have empty bodies here, whereas the library's picker passes each one on
     * to its wheels; colours, item count, indicator and atmosphere never change what is shown.
     */
    public void setSelectedItemTextColor(int color) {}
    public void setItemTextColor(int color) {}
    public void setVisibleItemCount(int count) {}
    public void setIndicator(boolean hasIndicator) {}
    public void setIndicatorColor(int color) {}
    public void setAtmospheric(boolean atmospheric) {}
}
