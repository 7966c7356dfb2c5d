/*
 * Helpers for views in a student tile. One detaches a view from its parent. The other shows an
 * authorization badge, and for board authorization a colored paint tag, based on the user's
 * authorization map.
 */
package com.edu.npy.aperture.ui.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.edu.classroom.base.ui.view.board.PaintTagView
import com.edu.classroom.base.utils.ColorUtil
import com.edu.npy.aperture.ui.R
import edu.drariza.common.AuthStatus
import edu.drariza.common.AuthType
import edu.drariza.common.UserAuth
import edu.drariza.common.UserAuthInfo

/**
 * Does nothing when the view has no ViewGroup parent.
 */
fun View.removeFromParent() {
    val parent = parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}

fun View.showFuncAuthView(auth: UserAuth?, bgAuthView: ImageView?, paintView: PaintTagView?) {
    auth?.let {
        val map: Map<Int, UserAuthInfo> = it.AuthMap
        // Entries are checked in map iteration order, and the first fully authorized courseware or
        // board entry decides what is shown.
        for ((key, value) in map) {
            when (key) {
                AuthType.AuthTypeCourseware.value -> {
                    if (value.auth_status?.value == AuthStatus.AuthStatusFullAuth.value) {
                        bgAuthView?.setImageResource(R.drawable.icon_keynote_authorize)
                        bgAuthView?.visibility = View.VISIBLE
                        paintView?.visibility = View.GONE
                        this@showFuncAuthView.visibility = View.VISIBLE
                        // Returning here skips the final GONE, so the receiver stays visible.
                        return
                    }
                }
                AuthType.AuthTypeBoard.value -> {
                    if (value.auth_status?.value == AuthStatus.AuthStatusFullAuth.value) {
                        bgAuthView?.setImageResource(R.drawable.icon_board_authorize)
                        bgAuthView?.visibility = View.VISIBLE
                        paintView?.setPaintColor(ColorUtil.parseColor(value.extra.color))
                        paintView?.visibility = View.VISIBLE
                        this@showFuncAuthView.visibility = View.VISIBLE
                        return
                    } else {
                        bgAuthView?.visibility = View.GONE
                        paintView?.visibility = View.GONE
                    }
                }
            }
        }
    }
    // This is reached when auth is null, the map is empty, or no entry is fully authorized.
    this@showFuncAuthView.visibility = View.GONE
}
