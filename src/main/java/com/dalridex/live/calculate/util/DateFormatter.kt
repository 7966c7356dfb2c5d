package com.dalridex.live.calculate.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Day headers of the calculate record list ("MM月dd日"); times are the server's seconds.
 */
class DateFormatter private constructor() {

    private val dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())

    fun format(time: Long): String = dateFormat.format(Date(time * 1000))

    companion object {
        val instance: DateFormatter by lazy { DateFormatter() }
    }
}
