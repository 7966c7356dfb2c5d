/*
 * Helpers that set view visibility, padding and margins, plus a click listener that drops repeated
 * taps.
 */
package com.dallaren.android.ui.dimen

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.UIUtils
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.setGone() {
    // The values 8, 4 and 0 match View.GONE, View.INVISIBLE and View.VISIBLE.
    UIUtils.setViewVisibility(this, 8)
}

fun View.setInvisible() {
    UIUtils.setViewVisibility(this, 4)
}

fun View.visible() {
    UIUtils.setViewVisibility(this, 0)
}

fun View.setVisible() = visible()

fun View.hideIf(action: () -> Boolean) {
    // The action runs once, when this is called, so later changes to its result are not tracked.
    visibility = if (action()) View.GONE else View.VISIBLE
}

fun View.setPaddingTop(paddingTop: Int) {
    // The parameter shadows the property, so only this side changes and the other three keep their
    // values.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(paddingRight: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(paddingBottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
}

fun View.setMarginLeft(leftMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = leftMargin
}

fun View.setMarginTop(topMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
}

fun View.setMarginRight(rightMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = rightMargin
}

fun View.setMarginBottom(bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
}

fun View.getMarginTop(): Int {
    // Returns 0 when the layout params carry no margins.
    return (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
}

@SuppressLint("CheckResult")
fun View.throttleClick(interval: Long = 500, block: (View) -> Unit) {
    // After a click runs the block, clicks in the next interval are ignored; with 500ms, clicks at
    // 0, 200 and 600ms run it at 0 and 600.
    RxView.clicks(this)
        .throttleFirst(interval, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { block(this) }
}
