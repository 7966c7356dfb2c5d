package com.dalridex.live.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The birthday row of the profile form; a click opens the date picker. Built in code.
 */
class BirthdayItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val birthdayView = TextView(context)

    init {
        addView(birthdayView)
    }

    fun setBirthday(birthday: CharSequence?) {
        birthdayView.text = birthday
    }

    fun setBirthdayClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
