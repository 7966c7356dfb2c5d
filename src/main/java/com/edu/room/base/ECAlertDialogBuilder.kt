/*
 * Collects dialog settings in mutable fields; build() then snapshots them into an
 * ECAlertDialogContent and hands that, with the context, to a new ECAlertDialog. Setters only
 * store values and return Unit, so they suit an apply block such as the one in
 * Context.createDialog. Nothing is validated, so a build with no content or buttons still goes
 * through.
 */
package com.edu.room.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable

class ECAlertDialogBuilder(private val context: Context) {

    private var title: CharSequence? = null
    private var titleColor: Int? = null
    private var protectEyeEnable: Boolean = false
    private var content: String? = null
    private var contentColor: Int? = null
    private var singleContent: String? = null
    private var singleBtnOption: DialogOption? = null
    private var leftBtnOption: DialogOption? = null
    private var rightBtnOption: DialogOption? = null
    private var cancelWhenTouchOutside: Boolean = true
    /**
     * No setter touches this, so every build passes true.
     */
    private var cancelWhenClickBack: Boolean = true
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Likewise fixed: every build passes false here, never the null default of
     * ECAlertDialogContent.
     */
    private var spanable: Boolean = false
    private var scrollable: Boolean = true
    private var showClose: Boolean = false
    private var bgDrawable: Drawable? = null

    /**
     * Each call copies the current fields, so setters called afterwards do not change an already
     * built dialog; drawables and button options are passed as the same references.
     */
    fun build(): ECAlertDialog = ECAlertDialog(context, createContent())

    private fun createContent() = ECAlertDialogContent(
        title = title,
        protectEyeEnable = protectEyeEnable,
        content = content,
        singleContent = singleContent,
        singleBtnOption = singleBtnOption,
        leftBtnOption = leftBtnOption,
        rightBtnOption = rightBtnOption,
        cancelWhenTouchOutside = cancelWhenTouchOutside,
        cancelWhenClickBack = cancelWhenClickBack,
        onDismissListener = onDismissListener,
        spanable = spanable,
        scrollable = scrollable,
        showClose = showClose,
        titleColor = titleColor,
        contentColor = contentColor,
        bgDrawable = bgDrawable
    )

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setTitleColor(titleColor: Int?) {
        this.titleColor = titleColor
    }

    fun setProtectEyeEnable(enable: Boolean) {
        protectEyeEnable = enable
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun setContentColor(contentColor: Int?) {
        this.contentColor = contentColor
    }

    fun setSingleContent(content: String?) {
        this.singleContent = content
    }

    /**
     * The single button and the left/right buttons are separate fields; both sets can be filled at
     * once, and setting one never clears the other.
     */
    fun setSingleBtnOption(option: DialogOption?) {
        singleBtnOption = option
    }

    fun setLeftBtnOption(option: DialogOption?) {
        leftBtnOption = option
    }

    fun setRightBtnOption(option: DialogOption?) {
        rightBtnOption = option
    }

    fun setCancelWhenTouchOutside(cancel: Boolean) {
        cancelWhenTouchOutside = cancel
    }

    // 设置弹窗是否为滚动布局
    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun setShowClose(show: Boolean) {
        this.showClose = show
    }


    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }


    fun setBgDrawable(drawable: Drawable?) {
        this.bgDrawable = drawable
    }

}
