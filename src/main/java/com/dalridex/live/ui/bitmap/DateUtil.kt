package com.dalridex.live.ui.bitmap

import java.util.Calendar

/**
 * Calendar fields of a time in milliseconds, in the device's time zone. The month counts from 1,
 * as date pickers show it.
 */
object DateUtil {

    fun getYear(time: Long): Int = calendarOf(time).get(Calendar.YEAR)

    fun getMonth(time: Long): Int = calendarOf(time).get(Calendar.MONTH) + 1

    fun getDay(time: Long): Int = calendarOf(time).get(Calendar.DAY_OF_MONTH)

    private fun calendarOf(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }
}
