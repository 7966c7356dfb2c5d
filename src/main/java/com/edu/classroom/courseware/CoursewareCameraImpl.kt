/*
 * Keeps the student's camera facing in line with the stream mode in their status, and takes a
 * photo when a capture_photo message asks for one. A status observer calls checkTheCamera, which
 * releases the RTC manager when the facing changes and then records the new facing. A message
 * observer calls startTakePhoto, which turns RTC video on and hands the current facing to the
 * photo manager. That manager's listener turns video off again. The three lateinit managers must
 * be set before the coroutine in init runs, or it throws.
 */
package com.edu.classroom.courseware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.courseware.api.ICoursewareCamera
import com.edu.classroom.courseware.api.ITakePhotoManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.user.api.IUserInfoManager
import edu.drariza.student.list.StudentStatus
import edu.drariza.student.list.StudentStreamMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CoursewareCameraImpl(
    private val roomId: String,
    private var messageDispatcher: MessageDispatcher
) : ICoursewareCamera, CoroutineScope by MainScope() {

    lateinit var rtcManager: IRtcManager

    lateinit var userInfoManager: IUserInfoManager

    lateinit var takePhotoManager: ITakePhotoManager

    private val cameraEnabledData = MutableLiveData<Boolean>()
    private val cameraEnabledLiveData: LiveData<Boolean> = cameraEnabledData

    /**
     * True means front camera. Because it starts true, a first Primary status releases nothing,
     * while a first Secondary status releases the RTC manager once.
     */
    private var frontCamera = true

    // The factory injects the managers after the constructor returns: the teacher's photo
    // requests and this student's status are observed from the next main-loop turn on.
    init {
        launch {
            messageDispatcher.registerObserver("capture_photo", TakePictureMessageObserver(this@CoursewareCameraImpl))
            userInfoManager.getUserInfo(ClassroomConfig.get().accountInfo.userIdProvider.invoke())
                .getStudentStatusLiveData().observeForever(CheckCameraStatusObserver(this@CoursewareCameraImpl))
        }
    }

    /**
     * One flag drives both the published LiveData and the facing: true is front, false is back.
     */
    private fun updateCameraState(enabled: Boolean) {
        cameraEnabledData.value = enabled
        this.frontCamera = enabled
    }

    // 根据学生的推流模式切换前后置摄像头
    internal fun checkTheCamera(status: StudentStatus) {
        CoursewareLog.info(" checkTheCamera  user stream mode : ${status.stream_mode}")
        // Any mode other than Secondary or Primary leaves the facing, the LiveData and the RTC
        // manager untouched.
        when (status.stream_mode) {
            StudentStreamMode.StudentStreamModeSecondary -> {
                if (frontCamera) {
                    CoursewareLog.info("front switch to back  roomid: $roomId ")
                    rtcManager.release()
                }
                updateCameraState(false)
            }
            StudentStreamMode.StudentStreamModePrimary -> {
                if (!frontCamera) {
                    CoursewareLog.info("back switch to front  roomid: $roomId ")
                    rtcManager.release()
                }
                updateCameraState(true)
            }
            else -> {
            }
        }
    }

    /**
     * Video is enabled before the request and stays on until the listener reports success, failure
     * or cancel; onStart changes nothing.
     */
    internal fun startTakePhoto(roomId: String) {
        rtcManager.setVideoEnabled(true)
        requestTakePhoto(roomId)
    }

    private fun requestTakePhoto(roomId: String) {
       // this.roomId is the class's room, while the roomId parameter carries the message's seq_id
       // passed in by TakePictureMessageObserver.
       takePhotoManager.startTakePhoto(frontCamera,this.roomId, roomId, object: ITakePhotoManager.TakePhotoResultListener{
           override fun onStart() {
           }

           override fun onSuccess() {
               rtcManager.setVideoEnabled(false)
           }

           override fun onFailure() {
               rtcManager.setVideoEnabled(false)
           }

           override fun onCancel() {
               rtcManager.setVideoEnabled(false)
           }

       })

    }
}
