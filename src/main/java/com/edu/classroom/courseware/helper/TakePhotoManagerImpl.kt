/*
 * Starts a photo capture through TakePhotoHelper and maps its callbacks onto the caller's
 * listener. A taken photo is uploaded in the background and reported as success. An error forces a
 * release and reports failure, finishing all tasks reports failure, and a missing permission
 * reports cancel. Uploads run as coroutines in a MainScope this class owns.
 */
package com.edu.classroom.courseware.helper

import android.content.Context

import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.courseware.api.ITakePhotoManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.page.api.IUploadPhotoRepo

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okio.ByteString.Companion.readByteString

import kotlin.coroutines.CoroutineContext

/**
 * uploadPhotoRepo and context must both be assigned before startTakePhoto. helper reads context on first use,
 * and uploadPhotoRepo is read when an upload coroutine runs.
 */
class TakePhotoManagerImpl : ITakePhotoManager, CoroutineScope {
  lateinit var uploadPhotoRepo: IUploadPhotoRepo

  lateinit var context: Context

  /**
   * Built on the first startTakePhoto call, so context must be set by then, and the same helper is
   * reused for every later capture.
   */
  private val helper by lazy {
    TakePhotoHelper(context)
  }

  /**
   * MainScope supplies a SupervisorJob on the main dispatcher, so one failed upload does not
   * cancel the others.
   */
  private val scope = MainScope()

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  override fun startTakePhoto(openImageCrop: Boolean, roomId: String, seqId: String, listener: ITakePhotoManager.TakePhotoResultListener) {
    helper.takePhoto(openImageCrop, object : TakePhotoHelper.TakePhotoFinishListener {
      override fun onPhotoTaken(bs: ByteArray) {
        bs?.let {
          //上传拍照内容
          uploadThePicture(roomId, it, seqId)
        }
        CoursewareLog.info(
            "takePhoto onSuccess  image : $bs    image size  ${bs?.size} seqId:$seqId")
        // Success is reported as soon as the upload is launched, not when it finishes, so upload
        // failures reach only the log and QualityMonitor.
        listener.onSuccess()
      }

      override fun onError(reason: String) {
        //拍照关闭 或者拍照失败
        helper.releaseAllForce()
        listener.onFailure()
        CoursewareLog.info("takePhoto close or fail   reason : $reason")
      }

      override fun onAllTasksFinished() {
        CoursewareLog.info("takePhoto allTaskFinish")
        listener.onFailure()
      }

      override fun onNoPermission() {
        CoursewareLog.info("takePhoto permissionDenied")
        listener.onCancel()
      }
    }
    )
  }

  private fun uploadThePicture(roomId: String, bs: ByteArray, seqId: String) {
    launch {
      try {
        //开始上传
        val imageByteString = ByteArrayInputStream(bs).readByteString(bs.size)
        val result = uploadPhotoRepo.upload(roomId, imageByteString, seqId)
        CoursewareLog.info(" uploadThePicture  result : $result" + "   seqId : $seqId")
        QualityMonitor.reportTakePhotoDuration()
      } catch (t: Throwable) {
        CoursewareLog.info("uploadThePicture  error" + " t:  $t" + "  seqId : $seqId")
        QualityMonitor.reportTakePhotoError()
      }
    }
  }
}
