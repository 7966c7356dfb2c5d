/*
 * Contract for image operations: picking from the camera or gallery, previewing, saving to the
 * album, reading info, compressing, and turning base64 data into a temporary file. Each result
 * comes back through a callback, with successes carrying a typed value and failures carrying a
 * CAUSE_* code and a message.
 */
package com.bytedance.bdp.appbase.service.protocol.media

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.media.entity.BdpMediaEntity
import com.bytedance.bdp.appbase.service.protocol.media.entity.ImageInfo

abstract class ImageService constructor(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    /**
     * The SOURCE_* and CAUSE_* values overlap in number (both use 1 and 2), so a value is read
     * according to which parameter holds it.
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
         * 小程序唤醒图片选择器没有权限。
         */
        val CAUSE_FILE_PERMISSION_DENIED = 2

        /**
         * 其他内部错误。
         */
        val CAUSE_INTERNAL_ERROR = 3

        /**
         * 图片解码失败。
         */
        val CAUSE_DECODE_FAILED = 4

        /**
         * 用户主动选择图片时，没有有效的图片。
         */
        val CAUSE_NO_VALID_IMAGES = 5

        /**
         * 格式不支持。
         */
        val CAUSE_FORMAT_NOT_SUPPORT = 6

        /**
         * 用户取消选择。
         */
        val CAUSE_CANCEL = 7

        /**
         * 保存文件失败
         */
        val CAUSE_SAVE_FILE_FAIL = 8
    }

    /**
     * sourceFlag takes a SOURCE_* value, and the default counts allow one to nine images. Because
     * callback comes after the defaulted parameters, a caller who leaves out the counts must pass
     * callback by name.
     */
    abstract fun chooseImages(sourceFlag: Int, minSelectCount: Int = 1, maxSelectCount: Int = 9, callback: ResultCallback<List<BdpMediaEntity>>)

    interface ResultCallback<T> {
        fun onSucceed(result: T)
        fun onFailed(cause: Int, extraMsg: String)
    }

    interface ResultLessCallback {
        fun onSucceed()
        fun onFailed(cause: Int, extraMsg: String)
    }

    /**
     * primaryIndex may be null, while primaryImage must always be passed.
     */
    abstract fun previewImage(paramsJson: String?, images: List<String>, primaryIndex: Int?, primaryImage: String, callback: ResultLessCallback)

    abstract fun saveImageToAlbum(filePath: String, callback: ResultLessCallback)

    abstract fun getImageInfo(src: String, callback: ResultCallback<ImageInfo>)

    abstract fun compressImage(src: String, quality: Int, callback: ResultCallback<String>)

    abstract fun base64ToTempFilePath(base64Data: String, callback: ResultCallback<String>)
}
