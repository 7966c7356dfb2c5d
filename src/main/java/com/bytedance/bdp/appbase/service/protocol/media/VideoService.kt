/*
 * Contract for saving a video file to the album and choosing videos from the camera or gallery,
 * with results delivered through callbacks and failures reported as CAUSE_* codes.
 */
package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class VideoService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    /**
     * Cause codes skip 4 and 5, and each value matches the ImageService code with the same name.
     */
    companion object {
        /**
         * 从相机出发。
         */
        val SOURCE_CAMERA = 1

        /**
         * 从相册出发。
         */
        val SOURCE_GALLERY = 2

        /**
         * 找不到对应文件。
         */
        val CAUSE_NO_SUCH_FILE = 1

        /**
         * 小程序唤醒视频选择器没有权限。
         */
        val CAUSE_FILE_PERMISSION_DENIED = 2

        /**
         * 其他内部错误。
         */
        val CAUSE_INTERNAL_ERROR = 3

        /**
         * 格式不支持。
         */
        val CAUSE_FORMAT_NOT_SUPPORT = 6

        /**
         * 用户取消选择。
         */
        val CAUSE_CANCEL = 7
    }

    abstract fun saveVideoToAlbum(filePath: String, callback: ResultLessCallback)

    /**
     * sourceFlag takes a SOURCE_* value, and a success delivers a list of strings.
     */
    abstract fun chooseVideo(sourceFlag: Int, maxDuration: Int, callback: ResultCallback<List<String>>)

    interface ResultCallback<T> {
        fun onSucceed(result: T)
        fun onFailed(cause: Int, extraMsg: String)
    }

    interface ResultLessCallback {
        fun onSucceed()
        fun onFailed(cause: Int, extraMsg: String)
    }
}
