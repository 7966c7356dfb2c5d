/*
 * Turns a millisecond duration into a zero-padded clock string and leaves out the hour field when
 * the duration is under one hour.
 */
package com.dallaren.android.nettime

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    private var shortDateFormat = SimpleDateFormat("MM-dd HH:mm")

    @SuppressLint("SimpleDateFormat")
    private var fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private var calendar: Calendar = Calendar.getInstance()

    @SuppressLint("DefaultLocale")
    fun formatDuration(durationInMillis: Long): String {
        // Integer division truncates fractions of a second. minute counts all whole minutes and is
        // wrapped to 0–59 only after the hours are taken out.
        val second = durationInMillis / 1000 % 60
        val minute = durationInMillis / 1000 / 60
        val hour = minute / 60
        val minuteClamp = minute % 60
        // For example, 125,000 ms gives 02:05, while 3,725,000 ms gives hour 1, minute 62 wrapped
        // to 2 and second 5, so the result is 01:02:05.
        return if (0L == hour) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d",
                minuteClamp,
                second
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hour,
                minuteClamp,
                second
            )
        }
    }

    private val WEEKDAYS = arrayOf(
        "周日",
        "周一",
        "周二",
        "周三",
        "周四",
        "周五",
        "周六"
    )

    private val WEEKDAYS_ALT = arrayOf(
        "周末", "周一", "周二", "周三", "周四", "周五", "周末"
    )
}
