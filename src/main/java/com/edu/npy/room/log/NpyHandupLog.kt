/*
 * Hand-up logger, a single object on ClassroomLogger named "handup", with four methods for status,
 * message, request and hand-down request. Each one first runs the same Robust check and returns
 * early when an installed patch claims the call. Otherwise it forwards the caller's Bundle
 * unchanged, null included, under its own fixed event name. No fields are added here, so callers
 * decide every key the record holds.
 */
package com.edu.npy.room.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 连麦Log采集
 * */
object NpyHandupLog : ClassroomLogger("handup") {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 连麦状态
     * */
    fun logHandupStatus(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15660
            ).isSupported
        ) {
            return
        }
        // params is passed on as given, and nothing here copies it or supplies an empty Bundle for
        // null, unlike HandupAppLog.onEvent.
        i("npy_handup_status", params)
    }

    /**
     * 连麦消息
     * */
    fun logHandupMessage(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15661
            ).isSupported
        ) {
            return
        }
        i("npy_handup_message", params)
    }

    /**
     * 请求连麦
     * */
    fun logHandupRequest(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15662
            ).isSupported
        ) {
            return
        }
        i("npy_handup_request", params)
    }

    /**
     * 请求停止连麦
     * */
    fun logHanddownRequest(params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                15663
            ).isSupported
        ) {
            return
        }
        i("npy_handdown_request", params)
    }
}
