/*
 * Shows a FeedbackResultFragment full screen, handing it the string from the "data" extra, and
 * hides the system bars whenever the window regains focus. Unlike FeedbackActivity, onCreate
 * always builds a new fragment and replaces whatever is in the container, so after recreation a
 * fresh fragment takes the place of the restored one. As there, each method returns early when
 * PatchProxy reports the call as supported.
 */
package com.edu.npy.room.feedback.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.edu.npy.room.feedback.R
import com.edu.npy.room.feedback.fragment.FeedbackResultFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity

class FeedbackResultActivity : ImmersiveActivity() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private var roomId: String = ""

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(savedInstanceState), this, FeedbackResultActivity.quickRedirect, false, 13586).isSupported){ return }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_result_activity)
        // roomId here holds the "data" extra, which goes to setJson; a missing extra becomes an
        // empty string.
        roomId = intent.getStringExtra("data") ?: ""
        val feedbackResultFragment = FeedbackResultFragment()

        // An absent or empty extra skips setJson entirely rather than passing an empty string.
        if (roomId.isNotEmpty()) {
            feedbackResultFragment.setJson(roomId)
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.feedback_result_container, feedbackResultFragment, "feedback_result")
            .commit()
    }




    /**
     * 窗口重新获得焦点时，系统ui状态需要重新设置
     * @param hasFocus
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any>(if (hasFocus) 1.toByte() else 0.toByte()), this, FeedbackResultActivity.quickRedirect, false, 13587).isSupported){ return }

        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        if(PatchProxy.proxy(arrayOf(), this, FeedbackResultActivity.quickRedirect, false, 13588).isSupported){ return }

        // Posted, so the flags are applied on a later turn of the main looper rather than inside
        // the focus callback itself.
        handler.post {
            if(PatchProxy.proxy(arrayOf(), this, FeedbackResultActivity.quickRedirect, false, 13591).isSupported){ return@post }

            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
