/*
 * Shows a text question's title and answer inside a frame, placing each TextView from a box given
 * in ten-thousandths of the container size. setTitleAndContent runs layoutTextView once for the
 * title and once for the content. layoutTextView sets the view's size, margins and pixel font
 * size, then has buildText join the text lines. buildText widens the title view to its widest
 * line, or shrinks the content font so lines fit the width. The container is made visible only
 * after both views are laid out, and views are looked up through a lazily built id cache.
 */
package com.edu.npy.answer.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.ui.UiConfig
import com.edu.npy.R
import com.edu.npy.answer.ui.bean.AnswerTextType
import com.edu.npy.answer.ui.bean.TextArea
import com.edu.npy.answer.ui.bean.TextLine
import kotlin.math.ceil

/**
 * 文本题答案 Review 视图
 */
class TextAnswerReviewView(context: Context) : ConstraintLayout(context) {

    private var containerLayout: FrameLayout? = null

    /**
     * Created on first lookup; an id whose stored value is null is looked up again on the next
     * call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        initView()
    }

    private fun initView() {
        containerLayout = LayoutInflater.from(context)
            .inflate(R.layout.npy_text_answer_review_view, this)
            .findViewById(R.id.container)
    }

    // 设置答案区域的题目和答案
    fun setTitleAndContent(
        title: TextArea,
        content: TextArea,
        containerWidth: Int,
        containerHeight: Int
    ) {
        layoutTextView(
            AnswerTextType.Title,
            title,
            findCachedView(R.id.title_view) as TextView?,
            containerWidth,
            containerHeight
        )

        layoutTextView(
            AnswerTextType.CONTENT,
            content,
            findCachedView(R.id.content_view) as TextView?,
            containerWidth,
            containerHeight
        )

        // Shown last so that both text views already carry their final size and position.
        findCachedView(R.id.container)?.apply {
            visibility = View.VISIBLE
        }
    }

    @SuppressLint("LogUsage")
    private fun layoutTextView(
        type: AnswerTextType,
        textArea: TextArea,
        tv: TextView?,
        containerWidth: Int,
        containerHeight: Int
    ) {
        // Both corners are in ten-thousandths of the container, so 10000 means the full width or
        // height.
        val textPos = textArea.text_area
        if (tv != null) {
            tv.typeface = UiConfig.toast.fontSupport.getTypeface()
            // 位置以容器尺寸的万分之一为单位
            val params = tv.layoutParams as FrameLayout.LayoutParams
            // Example: top_left.x 1000, bottom_right.x 6000 and containerWidth 800 give 0.5 * 800
            // = 400 px.
            val area =
                normalize(textPos.bottom_right.x - textPos.top_left.x) * containerWidth.toFloat()
            params.width = area.toInt()
            val areaHeight =
                normalize(textPos.bottom_right.y - textPos.top_left.y) * containerHeight.toFloat()
            params.height = areaHeight.toInt()

            // Margins are rounded up with ceil, while width and height are truncated by toInt.
            params.leftMargin =
                ceil(normalize(textPos.top_left.x) * containerWidth.toFloat()).toInt()
            params.topMargin =
                ceil(normalize(textPos.top_left.y) * containerHeight.toFloat()).toInt()
            tv.layoutParams = params

            // Scales font_size by how much wider the box is on screen than realWidth; a 400 px
            // box, realWidth 200 and font_size 20 give 40 px.
            val textSize =
                normalize(textPos.bottom_right.x - textPos.top_left.x).toFloat() * containerWidth.toFloat() * textArea.font_size / textArea.realWidth
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            // buildText gets the box size from before any title widening, so it can check lines
            // against it.
            tv.text = buildText(
                type,
                tv,
                textArea.text_lines,
                params.width,
                params.height,
                containerWidth
            )
        }
    }


    private fun buildText(
        type: AnswerTextType,
        tv: TextView,
        textLines: List<TextLine>,
        baseWidth: Int,
        baseHeight: Int,
        containerWidth: Int
    ): String {

        var content = ""

        when (type) {
            AnswerTextType.Title -> {
                var extendedWidth = 0
                val params = tv.layoutParams as FrameLayout.LayoutParams
                for (line in textLines) {
                    content += line.text
                    // Lines are joined with "\n" and no trailing separator.
                    content += if (line == textLines.last()) "" else "\n"

                    val textWidth = tv.paint.measureText(line.text)
                    if (textWidth > baseWidth && textWidth + 1 > extendedWidth) {
                        // Adds 1 px because toInt truncates the measured float. The widest line
                        // decides the final width.
                        extendedWidth = (textWidth + 1).toInt()
                        params.width = extendedWidth
                    }
                }
                tv.layoutParams = params
                // setLineHeight needs API 28; the box height is split evenly, so 300 px over 3
                // lines gives 100 px each.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    tv.setLineHeight(baseHeight / textLines.size)
                }
            }
            AnswerTextType.CONTENT -> {
                // Takes the smallest size any overlong line needs. Example: 40 px text, a 31-char
                // line measuring 460 against 400 gives 40 - 60/30 = 38.
                var size = tv.textSize
                for (line in textLines) {
                    content += line.text
                    content += if (line == textLines.last()) "" else "\n"

                    val textWidth = tv.paint.measureText(line.text)
                    if (textWidth > baseWidth) {
                        // 缩小字号
                        size = minOf(size, tv.textSize - (textWidth - baseWidth) / (line.text.length - 1))
                    }
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Counts newlines inside a line too, so every rendered row gets an equal share
                    // of the height.
                    tv.setLineHeight(baseHeight / textLines.flatMap { it.text.split("\n") }.size)
                }
            }
        }
        return content
    }

    /**
     * 将位置信息转化为 0.0-1.0的数字
     */
    private fun normalize(num: Int): Float {
        // Example: 2500 becomes 0.25.
        return num / 10000.0F
    }

    /**
     * Fills the cache on a miss from findViewById, so each id is searched only until a view is
     * found.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
