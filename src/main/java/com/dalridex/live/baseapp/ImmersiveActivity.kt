package com.dalridex.live.baseapp

import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.mpaas.activity.BaseActivity
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate

/**
 * Base of the app's full-screen screens: in immersive mode the system bars stay hidden; a swipe
 * from the left edge to the right closes the screen unless isSwipeBackEnabled says no; and the
 * eye protection mask can be laid over the whole window.
 */
open class ImmersiveActivity : BaseActivity() {
    private var eyeProtectMask: View? = null
    private val swipeBack by lazy {
        GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val start = e1 ?: return false
                val edge = resources.displayMetrics.density * EDGE_DP
                if (start.x <= edge && e2.x - start.x > Math.abs(e2.y - start.y) && velocityX > 0) {
                    finish()
                    return true
                }
                return false
            }
        })
    }

    open fun isImmersiveMode(): Boolean = true

    open fun isSwipeBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        // A screen opened while eye protection is on starts with the mask.
        if (SettingApiDelegate.isEyeProtectOpen()) {
            enableEyeProtect()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemBars()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeBackEnabled() && swipeBack.onTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun enableEyeProtect() {
        if (eyeProtectMask != null) {
            return
        }
        val mask = View(this).apply {
            setBackgroundColor(EYE_PROTECT_MASK_COLOR)
            isClickable = false
            isFocusable = false
        }
        (window.decorView as ViewGroup).addView(
            mask,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        eyeProtectMask = mask
    }

    fun disableEyeProtect() {
        eyeProtectMask?.let { (window.decorView as ViewGroup).removeView(it) }
        eyeProtectMask = null
    }

    private fun hideSystemBars() {
        if (!isImmersiveMode()) {
            return
        }
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    companion object {
        private const val EDGE_DP = 24
        /** A translucent warm amber that filters blue light and keeps text readable. */
        private val EYE_PROTECT_MASK_COLOR = Color.argb(0x33, 0xFF, 0xA0, 0x00)
    }
}
