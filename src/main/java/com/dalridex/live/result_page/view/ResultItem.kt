package com.dalridex.live.result_page.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.result_page.R
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible

class ResultItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both the index and the wrong-answer labels get the same text, so whichever one setResult
     * shows is already filled.
     */
    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.tvIndex).text = text
        findViewById<TextView>(R.id.tvResultWrong).text = text
    }

    /**
     * When right is true, the right background, icon and index label show and the wrong background
     * and label are hidden. Otherwise the right views hide and the wrong background and label show.
     */
    fun setResult(right: Boolean) {
        if (right) {
            findViewById<View>(R.id.ivResultRightBg).setVisible()
            findViewById<ImageView>(R.id.ivResultRight).setVisible()
            findViewById<TextView>(R.id.tvIndex).setVisible()
            findViewById<ImageView>(R.id.ivResultWrongBg).setGone()
            findViewById<TextView>(R.id.tvResultWrong).setGone()
        } else {
            findViewById<View>(R.id.ivResultRightBg).setGone()
            findViewById<ImageView>(R.id.ivResultRight).setGone()
            findViewById<TextView>(R.id.tvIndex).setGone()
            findViewById<ImageView>(R.id.ivResultWrongBg).setVisible()
            findViewById<TextView>(R.id.tvResultWrong).setVisible()
        }
    }
}
