package com.dalridex.live.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.profile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile card: name, gender, grade and birthday as text rows. Built in code.
 */
class ProfileShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameView = TextView(context)
    private val genderView = TextView(context)
    private val gradeView = TextView(context)
    private val birthdayView = TextView(context)

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(genderView)
        addView(gradeView)
        addView(birthdayView)
    }

    fun setName(name: CharSequence?) {
        nameView.text = name
    }

    /**
     * 1 boy, 2 girl, anything else unset.
     */
    fun setGender(gender: Int) {
        genderView.text = when (gender) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
    }

    /**
     * 1 to 10, in the order of the grade list; anything else unset.
     */
    fun setGrade(grade: Int) {
        gradeView.text = resources.getStringArray(R.array.profile_grades).getOrNull(grade - 1) ?: ""
    }

    /**
     * Birthday in seconds since the epoch; 0 is unset.
     */
    fun setBirthday(birthday: Long) {
        birthdayView.text = if (birthday > 0) {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(birthday * 1000))
        } else ""
    }
}
