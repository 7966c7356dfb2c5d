/*
 * Shows a small class tag, a background image with a text label, chosen from a content-type code,
 * a class status and a course type. updateTag is the only entry point: it makes the view visible
 * and hands off to one private binder, or hides the view for unknown codes. Every binder writes
 * into the same two child views, fetched through findCachedView after init inflates the layout.
 */
package com.dalridex.live.card.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalridex.live.card.R
import com.dallaren.android.ui.dimen.setGone
import com.dallaren.android.ui.dimen.setVisible

class ClassCardTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.card_class_tag_layout, this)
    }

    /**
     * Status 5 wins over any content type. Otherwise 901, 903, 902 and 907 each pick a binder, and
     * any other code hides the view, e.g. updateTag(900) ends gone.
     */
    fun updateTag(trailContentType:Int, classStatus:Int = 1, courseType:Int = 0){
        // status 5 marks a make-up class
        if (classStatus == 5) {
            setVisible()
            bindMakeUpTag()
            return
        }
        setVisible()
        when(trailContentType){
            901 -> bindTrialTag(courseType)
            903 -> bindLongTag(courseType)
            902 -> bindShortTag(courseType)
            907 -> bindTestTag(courseType)
            else -> setGone()
        }
    }


    private fun bindTrialTag(courseType:Int){
        var bgIcon = R.drawable.homepage_tag_yellow
        var tagText = context.getString(R.string.trial_class)
        var widthDimen = R.dimen.homepage_card_tag_bg_width
        // 2: chinese, 1: math
        when (courseType) {
            2 -> {
                bgIcon = R.drawable.homepage_tag_yellow_l
                widthDimen = R.dimen.homepage_card_tag_bg_width_l
                tagText = context.getString(R.string.chinese_trial_class)
            }
            1 ->{
                bgIcon = R.drawable.homepage_tag_yellow_l
                widthDimen = R.dimen.homepage_card_tag_bg_width_l
                tagText = context.getString(R.string.math_trial_class)
            }
        }
        findCachedView<ImageView>(R.id.imgClassTagBg).setImageResource(bgIcon)
        // This is the only binder that resizes the view, so a reused view keeps the width last set
        // here after switching to another tag.
        layoutParams = layoutParams.apply {
            width = context.resources.getDimensionPixelSize(widthDimen)
        }
        findCachedView<TextView>(R.id.txtClassTag).text = tagText
    }


    private fun bindShortTag(courseType: Int) {
        val tagIconRes = R.drawable.homepage_tag_blue
        // Only course 2 selects the chinese text; any other value, including the default 0, gets
        // the math text. The long and test tags follow the same rule.
        val tagTextText = if (courseType == 2) {
            context.getString(R.string.chinese_short_class)
        } else {
            context.getString(R.string.math_short_class)
        }

        findCachedView<ImageView>(R.id.imgClassTagBg).setImageResource(tagIconRes)
        findCachedView<TextView>(R.id.txtClassTag).text = tagTextText
    }


    private fun bindMakeUpTag() {
        val tagIconRes = R.drawable.homepage_tag_red
        val tagTextText = context.getString(R.string.make_up_class)

        findCachedView<ImageView>(R.id.imgClassTagBg).setImageResource(tagIconRes)
        findCachedView<TextView>(R.id.txtClassTag).text = tagTextText
    }

    private fun bindTestTag(courseType: Int) {
        val tagIconRes = R.drawable.homepage_tag_orange
        val tagTextText = if (courseType == 2) {
            context.getString(R.string.chinese_test_course)
        } else {
            context.getString(R.string.math_test_course)
        }

        findCachedView<ImageView>(R.id.imgClassTagBg).setImageResource(tagIconRes)
        findCachedView<TextView>(R.id.txtClassTag).text = tagTextText
    }

    private fun bindLongTag(courseType: Int) {
        val tagIconRes = R.drawable.homepage_tag_blue
        val tagTextText = if (courseType == 2) {
            context.getString(R.string.chinese_long_class)
        } else {
            context.getString(R.string.math_long_class)
        }

        findCachedView<ImageView>(R.id.imgClassTagBg).setImageResource(tagIconRes)
        findCachedView<TextView>(R.id.txtClassTag).text = tagTextText
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        // The map is created on first use. getOrPut calls findViewById only for an id not yet
        // stored, so later calls return the stored view. A wrong T fails with a ClassCastException
        // at the call site.
        if (cachedViews == null) {
            cachedViews = hashMapOf()
        }
        return cachedViews!!.getOrPut(id, { findViewById(id) }) as T
    }

    private var cachedViews: HashMap<Int, View>? = null
}
