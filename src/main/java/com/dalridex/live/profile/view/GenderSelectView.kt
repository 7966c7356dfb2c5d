/*
 * Keeps the boy and girl choices (1 and 2) marked and reports a tap to an optional callback. The
 * click listeners are attached in onFinishInflate, so the choices only react to taps when the view
 * is inflated from XML.
 */
package com.dalridex.live.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalridex.live.profile.R

/**
 * Gender choice of the profile form: boy (1) or girl (2); picking one reports it to the callback.
 */
class GenderSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * When this is null, taps still move the mark but nothing is reported.
     */
    private var callback: ((Int) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.txtGenderBoy).setOnClickListener { select(1) }
        findViewById<TextView>(R.id.txtGenderGirl).setOnClickListener { select(2) }
    }

    /**
     * The mark is updated first, so the callback sees the view already showing the new choice.
     */
    private fun select(gender: Int) {
        setGender(gender)
        callback?.invoke(gender)
    }

    /**
     * This does not call the callback, so setting a value from state cannot trigger a report back.
     * Any value other than 1 or 2 clears both marks.
     */
    fun setGender(gender: Int) {
        findViewById<TextView>(R.id.txtGenderBoy).isSelected = gender == 1
        findViewById<TextView>(R.id.txtGenderGirl).isSelected = gender == 2
    }

    fun setGenderCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    fun setTitleVisible(visible: Boolean) {
        findViewById<TextView>(R.id.txtGenderTitle).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
