/*
 * Outcome of a feedback submission; it tells a request the server answered with a failure apart
 * from one that failed on the network.
 */
package com.edu.npy.room.help.viewmodel

import com.meituan.robust.ChangeQuickRedirect

/**
 * 提交反馈结果
 */
enum class HelpSumbitResult {
    /**
     * 接口请求成功且响应成功
     */
    SUCCESS,

    /**
     * 接口请求成功，但响应失败
     */
    FAIL_NORMAL,

    /**
     * 请求失败，网络问题导致请求接口异常
     */
    FAIL_NETWORK;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
