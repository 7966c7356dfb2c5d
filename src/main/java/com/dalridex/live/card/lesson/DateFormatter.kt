package com.dalridex.live.card.lesson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Begin time of a class card, e.g. "12月15日 周二 17:00"; times are the server's seconds.
 */
object DateFormatter {

    private val WEEKDAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    fun format(time: Long): String {
        val date = Date(time * 1000)
        val calendar = Calendar.getInstance().apply { this.time = date }
        val day = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
        val clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        return "$day ${WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]} $clock"
    }
}
