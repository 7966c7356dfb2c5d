/*
 * Builds a class card with two kinds of setters. Text, listener and visibility setters write into
 * child views at once, while setSubList, setHasList, setGroupStatus, setClassType,
 * setCourseDisciplineType, setModuleClickListener and setEnableAnim only store fields.
 * afterPropsSet reads those fields, so they must all be set before it runs for a bind; each run
 * updates the tag and rebuilds the module items from scratch. Module taps are routed through the
 * stored OnModuleClickListener, read at the moment of the tap.
 */
package com.dalridex.live.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon.ModuleStatusInfo
import com.dalridex.live.card.R
import com.dalridex.live.card.model.CardButtonState
import com.dalridex.live.card.widget.ClassCardTagView
import com.dalridex.live.card.widget.HomepageCardButton
import com.dalridex.live.ui.ToastHelper
import com.dalridex.live.ui.image.ImageViewEx

/**
 * A class card of the course lists and the home page (the view of LessonCardModelImpl): the class
 * tag, title, begin time, teacher, one item per class module, the teaching aids and comment
 * entries and the enter button. The model pushes its props one by one; afterPropsSet lays out
 * what depends on several of them (the tag and the module items).
 */
class LessonCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives a module tapped while unlocked; locked modules never reach it.
     */
    interface OnModuleClickListener {
        fun onModuleClick(moduleInfo: ModuleStatusInfo)
    }

    private var enableAnim = false
    private var subList: List<ModuleStatusInfo> = emptyList()
    /**
     * When false the module container is hidden and left empty, whatever subList holds.
     */
    private var hasList = false
    /**
     * These three stay null until set; afterPropsSet then falls back to class type 0, group status
     * 1 and discipline type 0 for the tag.
     */
    private var groupStatus: Int? = null
    private var classType: Int? = null
    private var courseDisciplineType: Int? = null
    private var moduleClickListener: OnModuleClickListener? = null

    fun setEnableAnim(enableAnim: Boolean) {
        this.enableAnim = enableAnim
    }

    fun setClassTitle(title: CharSequence) {
        findViewById<TextView>(R.id.txtLessonCardTitle).text = title
    }

    fun setClassTime(time: CharSequence) {
        findViewById<TextView>(R.id.txtLessonCardTime).text = time
    }

    fun setTeacherName(name: CharSequence) {
        findViewById<TextView>(R.id.txtLessonCardTeacher).text = name
    }

    fun clearTeacherName() {
        setTeacherName("")
    }

    fun setTeacherIconUrl(url: String) {
        ImageViewEx.loadImgFromNetWorkWithPlaceholderRes(
            findViewById<ImageView>(R.id.imgLessonCardTeacher), url, R.drawable.global_item_icon_place_holder_icon
        )
    }

    fun clearTeacherIconUrl() {
        setTeacherIconUrl("")
    }

    fun setShowTeacherInfo(show: Boolean) {
        findViewById<LinearLayout>(R.id.layoutLessonCardTeacher).visibility = if (show) VISIBLE else GONE
    }

    fun hasTeachingAids(has: Boolean) {
        findViewById<TextView>(R.id.txtLessonCardTeachingAids).visibility = if (has) VISIBLE else GONE
    }

    fun setTeachingAidsClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.txtLessonCardTeachingAids).setOnClickListener(listener)
    }

    fun showComment(show: Boolean) {
        findViewById<TextView>(R.id.txtLessonCardComment).visibility = if (show) VISIBLE else GONE
    }

    /** A comment already given turns the entry into "see the comment". */
    fun hasComment(has: Boolean) {
        findViewById<TextView>(R.id.txtLessonCardComment)
            .setText(if (has) R.string.card_lesson_commented else R.string.card_lesson_comment)
    }

    fun setCommentClickListener(listener: OnClickListener?) {
        findViewById<TextView>(R.id.txtLessonCardComment).setOnClickListener(listener)
    }

    fun showAbsent(show: Boolean) {
        findViewById<TextView>(R.id.txtLessonCardAbsent).visibility = if (show) VISIBLE else GONE
    }

    /** The enter button shows the interactive module's name and status; no state hides it. */
    fun setCardButtonState(state: CardButtonState?) {
        val button = findViewById<HomepageCardButton>(R.id.btnLessonCardEnter)
        // Returning before text, drawable and status are touched means those keep the values of
        // the last non-null state until the next one.
        if (state == null) {
            button.visibility = GONE
            return
        }
        button.visibility = VISIBLE
        button.setText(state.title)
        // The drawable is set on every call, null when the state has none, so each state decides
        // the left drawable.
        button.setLeftDrawable(if (state.hasDrawable) ContextCompat.getDrawable(context, state.drawableRes) else null)
        button.setStatus(state.status)
    }

    fun setButtonClickListener(listener: OnClickListener?) {
        findViewById<HomepageCardButton>(R.id.btnLessonCardEnter).setOnClickListener(listener)
    }

    fun setSubList(list: List<ModuleStatusInfo>?) {
        // A null list is stored as empty, so afterPropsSet adds no items for it.
        subList = list ?: emptyList()
    }

    fun clearSubList() {
        subList = emptyList()
    }

    fun setHasList(hasList: Boolean) {
        this.hasList = hasList
    }

    fun setModuleClickListener(listener: OnModuleClickListener?) {
        moduleClickListener = listener
    }

    fun setGroupStatus(groupStatus: Int?) {
        this.groupStatus = groupStatus
    }

    fun setClassType(classType: Int?) {
        this.classType = classType
    }

    fun setCourseDisciplineType(courseDisciplineType: Int?) {
        this.courseDisciplineType = courseDisciplineType
    }

    fun afterPropsSet() {
        findViewById<ClassCardTagView>(R.id.lessonCardTag)
            .updateTag(classType ?: 0, groupStatus ?: 1, courseDisciplineType ?: 0)
        val container = findViewById<LinearLayout>(R.id.layoutLessonCardModules)
        // Cleared first because a rebound card would otherwise keep the previous bind's items and
        // add the new ones after them.
        container.removeAllViews()
        container.visibility = if (hasList) VISIBLE else GONE
        // Returning here leaves the hidden container empty rather than filled with items no one
        // sees.
        if (!hasList) return
        for (module in subList) {
            val item = LayoutInflater.from(context)
                .inflate(R.layout.card_lesson_card_item_view, container, false) as LessonCardItemView
            item.setIcon(module.iconPic ?: "")
            item.setName(module.moduleName ?: "")
            // 1 locked, 2 done (stars of the first finish), 3 open
            item.status = when {
                module.isUnlock == 0 -> 1
                module.isUserDone != 0 -> 2
                else -> 3
            }
            item.starCount = module.firstFinishReward
            // Only the focused module (isFocus 1) animates, and only when the card has animation
            // enabled.
            item.enableAnim = enableAnim && module.isFocus == 1
            item.updateViewByStatus()
            item.setOnItemClickListener(OnClickListener {
                // The lambda catches this loop's module, so each item answers for its own module;
                // a locked module with no toast text ignores the tap.
                if (module.isUnlock == 0) {
                    if (!module.unlockToastText.isNullOrEmpty()) {
                        ToastHelper.show(context, module.unlockToastText, false)
                    }
                } else {
                    // moduleClickListener is read at tap time, so a listener set after
                    // afterPropsSet still reaches existing items.
                    moduleClickListener?.onModuleClick(module)
                }
            })
            container.addView(item)
            // Called after addView, so the item already sits in the container when its animation
            // is asked to play.
            item.playAnimation()
        }
    }
}
