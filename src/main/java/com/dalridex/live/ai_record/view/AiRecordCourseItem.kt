package com.dalridex.live.ai_record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalridex.live.ai_record.R

/** One AI course of the course list: background picture, name, description and age range. */
class AiRecordCourseItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setBg(url: String?) {
        val image = findViewById<ImageView>(R.id.imgAiRecordCourseBg)
        if (url == null) image.setImageDrawable(null) else Glide.with(image).load(url).into(image)
    }

    fun clearBg() = setBg(null)

    fun setName(name: CharSequence) {
        findViewById<TextView>(R.id.txtAiRecordCourseName).text = name
    }

    fun clearName() = setName("")

    fun setDesc(desc: CharSequence) {
        findViewById<TextView>(R.id.txtAiRecordCourseDesc).text = desc
    }

    fun clearDesc() = setDesc("")

    fun setAge(age: CharSequence) {
        findViewById<TextView>(R.id.txtAiRecordCourseAge).text = age
    }

    fun clearAge() = setAge("")

    fun setOnItemClickListener(listener: OnClickListener?) = setOnClickListener(listener)
}
