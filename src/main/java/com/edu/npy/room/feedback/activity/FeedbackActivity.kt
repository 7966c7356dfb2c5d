/*
 * Hosts a FeedbackFragment full screen for the room id passed in the "roomid" extra, and hides the
 * system bars each time the window regains focus. onCreate adds the fragment only when none is
 * found under the tag "feedback", so a recreated activity reuses the restored fragment instead of
 * stacking a second one. Each method first offers its call to PatchProxy and returns at once if
 * the proxy reports it as supported.
 */
package com.edu.npy.room.feedback.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.edu.npy.room.feedback.R
import com.edu.npy.room.feedback.fragment.FeedbackFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.baseapp.ImmersiveActivity

class FeedbackActivity : ImmersiveActivity() {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private var roomId: String = ""

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(savedInstanceState), this, FeedbackActivity.quickRedirect, false, 13579).isSupported){ return }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_result_activity)
        roomId = intent.getStringExtra("roomid") ?: ""
        val feedbackFragment =
            supportFragmentManager.findFragmentByTag("feedback") as? FeedbackFragment

        // Null on first creation; after recreation the fragment manager has already restored the
        // tagged fragment, so it is only updated below.
        if (feedbackFragment == null) {
            val newFragment = FeedbackFragment()
            newFragment.source = "outside"
            newFragment.content = roomId
            supportFragmentManager.beginTransaction()
                .replace(R.id.feedback_result_container, newFragment, "feedback").commit()
        }


        // Reached only for a restored fragment, since a new one got roomId above; an empty id
        // leaves the restored content unchanged.
        if (roomId.isNotEmpty() && null != feedbackFragment) {
            feedbackFragment.content = roomId
        }
    }

    /**
     * 窗口重新获得焦点时，系统ui状态需要重新设置
     * @param hasFocus
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if(PatchProxy.proxy(arrayOf<Any>(if (hasFocus) 1.toByte() else 0.toByte()), this, FeedbackActivity.quickRedirect, false, 13580).isSupported){ return }

        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    private fun hideSystemUi() {
        if(PatchProxy.proxy(arrayOf(), this, FeedbackActivity.quickRedirect, false, 13581).isSupported){ return }

        handler.post {
            if(PatchProxy.proxy(arrayOf(), this, FeedbackActivity.quickRedirect, false, 13584).isSupported){ return@post }

            // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the
            // LAYOUT_ flags keep content laid out as if the bars were gone, so it does not resize
            // when they appear.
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
