package com.dalridex.live.ai_record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalridex.live.ai_record.R

/** First row of an AI course's lesson list: the course introduction. */
class AiLessonIntroduceItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setDesc(desc: CharSequence) {
        findViewById<TextView>(R.id.txtAiLessonIntroduce).text = desc
    }

    fun clearDesc() = setDesc("")
}
