/*
 * Contract for opening a file for viewing; the result comes back through a callback that either
 * succeeds or fails with one of the six CAUSE_* codes and a message.
 */
package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class DocumentService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    /**
     * Codes run from 1 to 6 and are separate from the audio and image cause codes, which reuse the
     * same numbers with other meanings.
     */
    companion object {
        /**
         * 小程序打开的文件不存在。
         *
         */
        val CAUSE_NO_SUCH_FILE = 1

        /**
         * 小程序打开的文件无权限。
         *
         */
        val CAUSE_FILE_PERMISSION_DENIED = 2

        /**
         * 小程序打开文件的内部错误。
         *
         */
        val CAUSE_INTERNAL_ERROR = 3

        /**
         * 用户下载的文件不支持打开。
         *
         */
        val CAUSE_FORMAT_NOT_SUPPORT = 4

        /**
         * 调用和host沟通发生异常。
         *
         */
        val CAUSE_NATIVE_EXCEPTION = 5

        /**
         * 暂未支持此功能。
         *
         */
        val CAUSE_FEATURE_NOT_SUPPORT = 6
    }

    abstract fun openDocument(filePath: String, fileName: String, fileType: String, callback: ResultLessCallback)

    interface ResultLessCallback {
        fun onSucceed()
        fun onFailed(cause: Int, extraMsg: String)
    }
}
