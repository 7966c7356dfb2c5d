/*
 * Board logger, a single object on ClassroomLogger built with the name "board". Each method
 * returns early when a Robust patch claims the call through PatchProxy. Otherwise it passes its
 * fixed event name and the caller's Bundle, which may be null, straight to i.
 */
package com.edu.npy.room.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 黑板log采集
 * */
object NpyBoardLog : ClassroomLogger("board") {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 切换黑板
     * */
    fun logBoardSwitch(params: Bundle?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 15632).isSupported) {
            return
        }
        i("npy_board_switch", params)
    }

    /**
     * 黑板操作记录
     * */
    fun logBlackboardOps(params: Bundle?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 15633).isSupported) {
            return
        }
        i("npy_blackboard_ops", params)
    }
}
