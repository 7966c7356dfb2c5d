/*
 * Error panel that inflates a message line and a retry button into itself. At inflation it fills
 * them from the hint_text, hint_color and button_text attributes, with built-in fallbacks, and it
 * forwards button clicks to a Kotlin lambda. Only hintText pushes later changes to the screen; the
 * other properties just keep what was read.
 */
package com.edu.room.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.room.base.R
import kotlinx.android.synthetic.main.common_error_view.view.*

class CommonErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    var hintText: String = ""
        set(str) {
            field = str
            loading_text.text = str
        }

    // Replaced in init by the hint_text attribute, so it is null when that attribute is absent;
    // the on-screen default then comes from the fallback applied below.
    var discText: String? = "加载失败,请重试"
    // Holds a color resource id, which is resolved through resources when applied.
    var discColor: Int = R.color.color_common_text_gray
    var btnText: String? = "重新加载"

    init {
        inflate(context, R.layout.common_error_view, this)

        val typedArray = context
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.CommonErrorView
                )

        discText = typedArray.getString(R.styleable.CommonErrorView_hint_text)
        discColor =
                typedArray.getResourceId(
                        R.styleable.CommonErrorView_hint_color,
                        R.color.color_common_text_gray
                )

        btnText = typedArray.getString(R.styleable.CommonErrorView_button_text)
        typedArray.recycle()

        loading_text.text = discText ?: "加载失败,请重试"
        loading_text.setTextColor(resources.getColor(discColor))
        loading_btn.text = btnText ?: "重新加载"

    }

    fun setTextColor(@ColorRes colorRes: Int) {
        loading_text.setTextColor(colorRes)
    }

    /**重新加载
     * */
    fun setRetryListener(listener: () -> Unit) {
        // Each call replaces the button's earlier click listener.
        loading_btn.setOnClickListener(ClickAdapter(listener))
    }

    private class ClickAdapter(val listener: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener()
        }
    }

}
