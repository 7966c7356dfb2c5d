/*
 * Defines a photo-capture entry point: the caller passes a crop flag, save folder and file name,
 * then hears progress through the nested listener.
 */
package com.edu.classroom.courseware.api

interface ITakePhotoManager {
    /**
     * 拍照
     */
    fun startTakePhoto(
        cropEnabled: Boolean,
        savePath: String,
        fileName: String,
        listener: TakePhotoResultListener
    )

    /**
     * No callback carries arguments, so the caller finds the result from the savePath and fileName
     * it passed.
     */
    interface TakePhotoResultListener {
        /**
         * 开始拍照
         */
        fun onStart()

        /**
         * 拍照成功
         */
        fun onSuccess()

        /**
         * 拍照失败
         */
        fun onFailure()

        /**
         * 拍照取消
         */
        fun onCancel()
    }
}
