/*
 * Builds wheels for a date between a start and an end bound and reports the choice through a
 * listener matched by type. makeCenterView clamps the selected year into range, fills the year
 * wheel and, by mode, month and day wheels whose ranges depend on the wheels before them; turning
 * the year or month rebuilds the later wheels. Each wheel's value is an offset from the first
 * label it shows, which year(), month() and day() add back to get real numbers.
 */
package com.bytedance.bdp.bdpplatform.service.ui.picker.wheel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, year-month or year-month-day wheels between a start and an end date. Mode 0 shows year,
 * month and day, 1 year and month, 5 the year only. The months and days offered follow the
 * wheels before them.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int YEAR = 5;

    /**
     * Carries no methods: onSubmit checks the three sub-interfaces in year, year-month,
     * year-month-day order, so the listener's type, not the mode, decides which values are
     * reported.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearPickListener extends OnDatePickListener {
        void onDateTimePicked(String year);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final int mode;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private OnDatePickListener onDatePickListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month) {
        // The end day becomes the month's last day, so setRangeEnd(2024, 2) ends on the 29th.
        setRangeEnd(year, month, daysOf(year, month));
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Suffixes shown after year, month, day, hour and minute; null shows none. */
    public void setLabel(String year, String month, String day, String hour, String minute) {
        yearLabel = year == null ? "" : year;
        monthLabel = month == null ? "" : month;
        dayLabel = day == null ? "" : day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    private static int daysOf(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, and Calendar months count from 0, hence month -
        // 1; getActualMaximum then gives 28 to 31.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int firstMonth(int year) {
        // Only the start and end years are cut short: with a start of March 2020, year 2020 offers
        // months 3 to 12 and later years 1 to 12.
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        // Days are bounded the same way, but only in the exact start or end month; any other month
        // runs to its calendar length.
        return year == endYear && month == endMonth ? endDay : daysOf(year, month);
    }

    private static List<String> labels(int from, int to, String suffix, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add((twoDigits ? twoDigits(i) : String.valueOf(i)) + suffix);
        return list;
    }

    private int year() {
        // Wheel values are offsets: value 2 with startYear 2020 is 2022.
        return startYear + yearWheel.getValue();
    }

    private int month() {
        // Depends on year() because the first month of the start year differs; day() in turn
        // depends on both.
        return firstMonth(year()) + monthWheel.getValue();
    }

    private int day() {
        return firstDay(year(), month()) + dayWheel.getValue();
    }

    private void refreshMonths(int selected) {
        int y = year();
        // The selection arrives as a month number and is turned into a row: month 5 in a year
        // starting at month 3 is row 2.
        setLabels(monthWheel, labels(firstMonth(y), lastMonth(y), monthLabel, true), selected - firstMonth(y));
    }

    private void refreshDays(int selected) {
        int y = year(), m = month();
        setLabels(dayWheel, labels(firstDay(y, m), lastDay(y, m), dayLabel, true), selected - firstDay(y, m));
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        // An unset selection is 0, which clamps to startYear; 1960 with a range of 1970 to 2100
        // also becomes 1970, row 0.
        int year = Math.max(startYear, Math.min(selectedYear, endYear));
        yearWheel = newWheel(labels(startYear, endYear, yearLabel, false), year - startYear);
        row.addView(yearWheel);
        if (mode == YEAR) return row;
        monthWheel = newWheel(new ArrayList<String>(), 0);
        // Months must be filled before days, since refreshDays reads month() from the month wheel.
        refreshMonths(selectedMonth);
        row.addView(monthWheel);
        dayWheel = newWheel(new ArrayList<String>(), 0);
        // Any mode other than YEAR gets a month wheel, but only YEAR_MONTH_DAY adds the day wheel
        // to the row.
        if (mode == YEAR_MONTH_DAY) {
            refreshDays(selectedDay);
            row.addView(dayWheel);
        }
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new year resets the month wheel to its first month before the days are
                // rebuilt, so the day range follows both new values.
                refreshMonths(firstMonth(year()));
                if (mode == YEAR_MONTH_DAY) refreshDays(1);
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // In YEAR_MONTH mode there are no shown days to rebuild.
                if (mode == YEAR_MONTH_DAY) refreshDays(1);
            }
        });
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearPickListener) {
            ((OnYearPickListener) onDatePickListener).onDateTimePicked(String.valueOf(year()));
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(String.valueOf(year()), twoDigits(month()));
        } else if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(String.valueOf(year()), twoDigits(month()), twoDigits(day()));
        }
    }
}
