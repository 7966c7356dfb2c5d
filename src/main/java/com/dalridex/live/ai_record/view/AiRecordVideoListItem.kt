package com.dalridex.live.ai_record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalridex.live.ai_record.R

/** One lesson of the video page's side list: picture and name; the playing one is marked. */
class AiRecordVideoListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setLessonImg(url: String?) {
        val image = findViewById<ImageView>(R.id.imgAiRecordVideoLesson)
        if (url == null) image.setImageDrawable(null) else Glide.with(image).load(url).into(image)
    }

    fun clearLessonImg() = setLessonImg(null)

    fun setFocus(focus: Boolean) {
        isSelected = focus
        findViewById<android.view.View>(R.id.viewAiRecordVideoFocus).visibility = if (focus) VISIBLE else GONE
    }

    fun resetFocus() = setFocus(false)

    fun setLessonName(name: CharSequence) {
        findViewById<TextView>(R.id.txtAiRecordVideoLesson).text = name
    }

    fun setItemClickListener(listener: OnClickListener?) = setOnClickListener(listener)
}
