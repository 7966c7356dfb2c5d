/*
 * A seek bar driven by vertical touches. onTouchEvent maps the touch height to progress, with the
 * top at max and the bottom at zero, and it never goes below minProgress. Each computed value goes
 * to the optional progress callback. Start and stop tracking are reported to the listener kept in
 * seekBarListener.
 */
package com.edu.npy.room.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.base.ui.R
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate

/**
 * 纵向的SeekBar
 */
class VerticalSeekBar : AppCompatSeekBar {
    constructor(ctx: Context) : super(ctx) {
        // No thumb drawable is set, so only the track is drawn.
        thumb = null
    }

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        thumb = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Keeps parent containers from taking over the gesture until UP or CANCEL releases it.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The click sound plays only on ACTION_DOWN, and only when the sound effect
                // setting is on.
                if (SettingApiDelegate.isSoundEffectOpen()) {
                    SoundPool.getInstance().playCached(R.raw.npy_view_click)
                }
                seekBarListener?.onStartTrackingTouch(this)
                // For max 100, height 200 and y 50, this gives 100 - 25 = 75.
                var temp= max - (max * event.y * 1.0f / height).toInt()
                progress = if(temp>=minProgress) temp else minProgress
                progressListener?.invoke(progress)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var temp= max - (max * event.y * 1.0f / height).toInt()
                progress = if(temp>=minProgress) temp else minProgress
                progressListener?.invoke(progress)
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    seekBarListener?.onStopTrackingTouch(this)
                }

            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        seekBarListener=null
    }


    /**
     * Kept here because onTouchEvent calls the tracking methods directly. It is cleared on detach.
     */
    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    private var progressListener: ((Int) -> Unit)? = null
    var minProgress = 0
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        seekBarListener = l
        super.setOnSeekBarChangeListener(l)
    }

    fun setProgressListener(doOnProcess: ((Int) -> Unit)){
        progressListener=doOnProcess
    }

    /**
     * Another accessor for minProgress; both read and write the same field.
     */
    var minProgressValue: Int
        get() = minProgress
        set(minPro) {
            minProgress = minPro
        }


}
