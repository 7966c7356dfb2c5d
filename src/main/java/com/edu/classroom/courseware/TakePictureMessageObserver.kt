/*
 * Turns capture_photo messages into photo requests on the camera implementation, acting only on
 * messages aimed at the current user.
 */
package com.edu.classroom.courseware

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.message.MessageObserver
import edu.drariza.page.CapturePhoto

class TakePictureMessageObserver(private val cameraImpl: CoursewareCameraImpl) : MessageObserver<CapturePhoto?> {

    override fun onMessage(message: CapturePhoto?) {
        handleCapturePhoto(message)
    }

    private fun handleCapturePhoto(capturePhoto: CapturePhoto?) {
        if(capturePhoto == null){
            return
        }
        CoursewareLog.info(" capture_photo  message seq_id : ${capturePhoto.seq_id}    target_user_id ${capturePhoto.target_user_id}")
        // A request needs a non-null seq_id and a target_user_id equal to the current user id,
        // read anew for each message. The seq_id then becomes the roomId argument of
        // startTakePhoto.
        if(capturePhoto.seq_id != null && capturePhoto.target_user_id == ClassroomConfig.get().accountInfo.userIdProvider.invoke()){
            cameraImpl.startTakePhoto(capturePhoto.seq_id)
        }
    }
}
