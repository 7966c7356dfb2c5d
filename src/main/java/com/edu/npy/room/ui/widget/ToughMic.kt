/*
 * Shows a pair of voice-wave animations that react to a microphone level. The layout is inflated
 * once in the constructors, and both wave views get the same delay array. Level updates only reach
 * the waves between show() and hide(), because show() clears the active flag that makes setLevel()
 * return early.
 */
package com.edu.npy.room.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.edu.classroom.base.ui.widget.VoiceWaveView
import com.edu.npy.room.R

class ToughMic : LinearLayout {

    private var active = true
    /**
     * Last value sent to the waves; a repeated value is skipped so the views are not updated for
     * nothing.
     */
    private var level: Int = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {

        LayoutInflater.from(context).inflate(R.layout.tough_mic, this)
        findCachedView<VoiceWaveView>(R.id.mic_anim_left)?.apply {
            delayArr = (
                arrayOf(
                    0L,
                    60L,
                    120L,
                    60L,
                    180L,
                    120L
                )
            )
        }
        findCachedView<VoiceWaveView>(R.id.mic_anim_right)?.apply {

            delayArr = (
                arrayOf(
                    0L,
                    60L,
                    120L,
                    60L,
                    180L,
                    120L
                )
            )
        }
    }

    fun show() {
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            active = false
        }
    }


    fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            // This runs while active is still false, so the waves are reset to zero before further
            // updates are blocked.
            setLevel(0)
            active = true
        }
    }


    fun setLevel(newlevel: Int) {

        if (active) return
        // 音量为100时取80~100之间的随机值，让波形有起伏
        val num = if (newlevel == 100) ((Math.random() * 0.2 + 0.8) * 100).toInt() else newlevel
        if (num == level) return
        level = num
        findCachedView<VoiceWaveView>(R.id.mic_anim_left)?.updateVol(num)
        findCachedView<VoiceWaveView>(R.id.mic_anim_right)?.updateVol(num)
    }

    private var viewCache: HashMap<Int, View?>? = null
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that is not found is looked up again on every
        // call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View?>(id)
            viewCache!![id] = view
        }
        return view as T?
    }
}
