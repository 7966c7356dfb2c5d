/*
 * Declares the user info contract: look up a UserInfoEntity by user id, observe the current
 * UserEquipmentInfo as LiveData, and push in student list channel data or new microphone and
 * camera states, either of which may be null.
 */
package com.edu.classroom.user.api

import androidx.lifecycle.LiveData
import edu.drariza.common.UserCameraState
import edu.drariza.common.UserMicrophoneState
import edu.drariza.student.list.StudentListChannelData

interface IUserInfoManager {

    fun getUserInfo(userId: String): UserInfoEntity

    fun getEquipmentInfoLiveData(): LiveData<UserEquipmentInfo>

    fun updateStudentList(studentListChannelData: StudentListChannelData)

    fun updateEquipmentState(audio: UserMicrophoneState?, video: UserCameraState?)
}
