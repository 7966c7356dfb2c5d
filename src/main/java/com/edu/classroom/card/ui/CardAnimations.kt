package com.edu.classroom.card.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.edu.classroom.card.element.R

private const val MIC_LEVEL_DURATION_MS = 280L

/**
 * Shows the volume level (0..100) on a mic icon through its drawable level (0..10000), animated or
 * at once.
 */
fun ImageView.animateMicLevel(level: Int, animate: Boolean) {
    val imageLevel = level * 100
    if (animate) {
        ObjectAnimator.ofInt(this, "ImageLevel", imageLevel).apply {
            setAutoCancel(true)
            duration = MIC_LEVEL_DURATION_MS
            interpolator = DecelerateInterpolator()
        }.start()
    } else {
        setImageLevel(imageLevel)
    }
}

/**
 * Shows the mic icon of an open mic (the level icon) or of a muted one; an unchanged state keeps
 * the icon.
 */
fun ImageView.animateMicState(enabled: Boolean, context: Context?) {
    val icon = if (enabled) R.drawable.layer_mic_style_1 else R.drawable.icon_mic_mute_white
    if (tag == icon) {
        return
    }
    tag = icon
    setImageDrawable(context?.getDrawable(icon))
}

/**
 * Moves and resizes a view from its old bounds to its new ones over the duration; at the end the
 * view fills its parent again.
 */
fun animateSizeAndLocation(duration: Long, view: View, sizeData: AnimationSizeData, locData: AnimationLocData) {
    val params = view.layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addUpdateListener {
            val f = it.animatedValue as Float
            params.width = (sizeData.oriWidth + (sizeData.tarWidth - sizeData.oriWidth) * f).toInt()
            params.height = (sizeData.oriHeight + (sizeData.tarHeight - sizeData.oriHeight) * f).toInt()
            view.translationX = (locData.oriX - locData.tarX) * (1 - f)
            view.translationY = (locData.oriY - locData.tarY) * (1 - f)
            if (f >= 1f) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            view.layoutParams = params
        }
    }.start()
}
