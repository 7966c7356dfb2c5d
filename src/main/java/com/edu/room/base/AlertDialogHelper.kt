/*
 * Builds the app's alert dialogs from option objects: each factory turns its option into a
 * function that fills an ECAlertDialogBuilder, and Context.createDialog runs that function and
 * builds the dialog. P1 fills the title, content and left/right button fields, while P2 fills the
 * single-content and single-button fields. DialogProp and Option are narrower two-button forms
 * that both end in createP1Dialog, so they share its builder settings and P1Option defaults.
 */
package com.edu.room.base

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate

object AlertDialogHelper {

    /**
     * 创建 p1 双按钮弹窗
     */
    fun createP1Dialog(activity: Activity, option: P1Option): ECAlertDialog {
        // P1OptionApplier is a plain (ECAlertDialogBuilder) -> Unit, which Kotlin accepts where
        // the receiver function type ECAlertDialogBuilder.() -> Unit is expected.
        return activity.createDialog(P1OptionApplier(option))
    }

    data class P1Option(
        val title: String,
        val titleColor: Int? = null,
        val content: String,
        val protectedEyeEnable: Boolean = false,
        val contentColor: Int? = null,
        val leftBtnOption: DialogOption? = null,
        val rightBtnOption: DialogOption,
        // 是否创建支持滑动的内容布局
        val scrollable: Boolean = true,
        val bgDrawable: Drawable? = null,
        val cancelWhenTouchOutside: Boolean = true,
        val onDismissListener: DialogInterface.OnDismissListener? = null,
        val showClose: Boolean = false
    )

    /**
     * 创建 P1 的 option
     */
    class P1OptionApplier(private val option: P1Option) : (ECAlertDialogBuilder) -> Unit {
        override fun invoke(builder: ECAlertDialogBuilder) = builder.applyOption()

        /**
         * Copies the P1Option values onto the builder in one pass; a null color, left button,
         * dismiss listener or background is written through as null rather than skipped.
         */
        private fun ECAlertDialogBuilder.applyOption() {
            setTitle(option.title)
            setTitleColor(option.titleColor)
            // Eye protection follows SettingApiDelegate.isEyeProtectOpen() at the moment the
            // dialog is built, so the same option can yield different dialogs as that setting
            // changes.
            setProtectEyeEnable(SettingApiDelegate.isEyeProtectOpen())
            setContent(option.content)
            setContentColor(option.contentColor)
            setLeftBtnOption(option.leftBtnOption)
            setRightBtnOption(option.rightBtnOption)
            setScrollable(option.scrollable)
            setOnDismissListener(option.onDismissListener)
            setCancelWhenTouchOutside(option.cancelWhenTouchOutside)
            setShowClose(option.showClose)
            setBgDrawable(option.bgDrawable)
        }
    }

    /**
     * 创建 p2 单按钮弹窗
     */
    fun createP2Dialog(activity: Activity, option: P2Option): ECAlertDialog {
        return activity.createDialog(P2OptionApplier(option))
    }

    data class P2Option(
        val title: String? = null,
        val singleContent: String,
        val singleBtnOption: DialogOption,
        val cancelWhenTouchOutside: Boolean = true,
        val scrollable: Boolean = true,
        val onDismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * 创建 P2 的 option
     */
    private class P2OptionApplier(private val option: P2Option) : (ECAlertDialogBuilder) -> Unit {
        override fun invoke(builder: ECAlertDialogBuilder) = builder.applyOption()

        /**
         * Sets only the single-content fields; title color, content, left/right buttons, close
         * button and background keep the builder defaults.
         */
        private fun ECAlertDialogBuilder.applyOption() {
            setTitle(option.title)
            setSingleContent(option.singleContent)
            setSingleBtnOption(option.singleBtnOption)
            setCancelWhenTouchOutside(option.cancelWhenTouchOutside)
            setScrollable(option.scrollable)
            setOnDismissListener(option.onDismissListener)
        }
    }

    /**
     * Two-button dialog from a title and content; the negative button sits left, the positive
     * right. Not cancelable means neither back nor a touch outside closes it.
     */
    data class DialogProp(
        val title: String,
        val content: String,
        val positiveClickListener: DialogOption,
        val negativeClickListener: DialogOption,
        val cancelable: Boolean = true,
        val positiveText: String = "确定",
        val negativeText: String = "取消"
    )

    fun create(activity: Activity, prop: DialogProp): ECAlertDialog {
        /**
         * Both buttons are rebuilt here: their text comes from positiveText/negativeText, and only
         * the onClick of the given DialogOption is kept, called through ?. so a null handler is
         * simply skipped.
         */
        val positive = DialogOptionFactory.create {
            text(prop.positiveText)
            onClick { prop.positiveClickListener.onClick?.invoke() }
        }
        val negative = DialogOptionFactory.create {
            text(prop.negativeText)
            onClick { prop.negativeClickListener.onClick?.invoke() }
        }
        return createDialog(activity, Option(prop.content, prop.title, negative, positive, prop.cancelable))
    }

    /** Two-button dialog whose buttons carry their own text: option1 left, option2 right. */
    data class Option(
        val content: String,
        val title: String,
        val option1: DialogOption,
        val option2: DialogOption,
        val cancelable: Boolean = true
    )

    fun createDialog(activity: Activity, option: Option): ECAlertDialog {
        /**
         * cancelable is applied twice, as cancelWhenTouchOutside inside the built content and then
         * on the dialog object itself; everything else takes P1Option defaults, such as scrollable
         * true and no close button.
         */
        val dialog = createP1Dialog(activity, P1Option(
            title = option.title,
            content = option.content,
            leftBtnOption = option.option1,
            rightBtnOption = option.option2,
            cancelWhenTouchOutside = option.cancelable
        ))
        dialog.setCancelable(option.cancelable)
        return dialog
    }
}
