/*
 * Lists the states of the feedback request: default, loading the options (ending in load success
 * or error), and submitting (ending in submit success or error).
 */
package com.edu.npy.room.help.viewmodel

import com.meituan.robust.ChangeQuickRedirect

/**
 * 提交反馈请求的状态
 */
enum class HelpStatus {
    /**
     * 默认态
     */
    STATUS_DEFAULT,

    /**
     * 正在加载，区别于提交
     */
    STATUS_LOADING,

    /**
     * 加载反馈配置项或者提交反馈详情是失败
     */
    STATUS_ERROR,

    /**
     * 加载反馈配置项成功
     */
    STATUS_LOAD_SUCCESS,

    /**
     * 正在提交反馈信息
     */
    STATUS_SUBMITING,

    /**
     * 提交成功
     */
    STATUS_SUBMIT_SUCCESS;

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
