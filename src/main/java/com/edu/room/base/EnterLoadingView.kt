/*
 * Full-screen overlay shown while entering a room. It shows a Lottie loading animation, switches
 * to an error page with one action when entering fails, and hides itself when loading ends. The
 * back button finishes the hosting Activity. hideLoading leaves the view unchanged while
 * loadingLocked is true.
 */
package com.edu.room.base

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.edu.classroom.base.ui.widget.ClickAnimFrameLayout
import com.edu.room.base.widget.CommonErrorPage
import com.edu.room.base.widget.RoomLoadingStyler
import com.edu.room.base.widget.RoomLoadingView

class EnterLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * While this is true, hideLoading returns without hiding anything.
     */
    private var loadingLocked = false

    init {
        inflate(context, R.layout.view_enter_room_loading, this)
        findViewById<RoomLoadingView>(R.id.loading_container)?.apply {
            setTextColor(context.getColor(R.color.color_common_info_gray_text))

            RoomLoadingStyler.showLoadingType(this, RoomLoadingView.Companion.LoadingType.TYPE_LOTTIE)
        }
        findViewById<ClickAnimFrameLayout>(R.id.whiteBackIv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (com.meituan.robust.PatchProxy.proxy(arrayOf(v), this, EnterLoadingView.patchRedirect, false, 16430).isSupported) {
                    return
                }
                // Finishes the Activity only when the view's context is one; otherwise the tap
                // does nothing.
                if (context is Activity) {
                    context.finish()
                }
            }
        })

        // Swallows clicks so they do not reach the views underneath
        setOnClickListener {}
    }

    fun showLoading() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, EnterLoadingView.patchRedirect, false, 16426).isSupported) {
            return
        }
        visibility = View.VISIBLE

        findViewById<RoomLoadingView>(R.id.loading_container)?.apply {
            // Re-applies the Lottie type each time the overlay is shown, because hideLoading hid
            // the loading view.
            RoomLoadingStyler.showLoadingType(this, RoomLoadingView.Companion.LoadingType.TYPE_LOTTIE)
        }
    }

    /**
     * Entering the room failed: the loading gives way to the error page with the tips and the one
     * action offered (leave or reload); the back button stays on top.
     */
    fun handleEnterRoomFailed(errCode: Int, tips: String, action: ButtonInfo) {
        // Makes the overlay visible even if hideLoading had set it to GONE; unlike hideLoading,
        // this ignores loadingLocked.
        visibility = View.VISIBLE
        findViewById<RoomLoadingView>(R.id.loading_container)?.hide()
        findViewById<CommonErrorPage>(R.id.enter_room_error_page)?.showFailure(tips, action)
        findViewById<View>(R.id.whiteBackIv)?.bringToFront()
    }

    fun hideLoading() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(), this, EnterLoadingView.patchRedirect, false, 16427).isSupported) {
            return
        }
        // The lock applies only here; showLoading and handleEnterRoomFailed still change
        // visibility.
        if (loadingLocked) {
            return
        }

        visibility = View.GONE
        // Hides the loading view as well, so the next showLoading sets its loading type again.
        findViewById<RoomLoadingView>(R.id.loading_container)?.hide()
    }
}
