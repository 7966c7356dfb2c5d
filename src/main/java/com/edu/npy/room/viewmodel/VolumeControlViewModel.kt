/*
 * Feeds the volume control UI from courseware state. It exposes the courseware manager's keynote
 * page LiveData passed through CustomTransformations.distinctUntilChanged. It also registers
 * itself as a Cocos prepare-state listener, turning the finished and progress callbacks into
 * EnterRoomSuccess or GetCourseWareFail values on prepareState. The listener is added in init and
 * removed in onCleared, so callbacks stop once the view model is cleared.
 */
package com.edu.npy.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.base.livedata.CustomTransformations
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.courseware.api.CoursewareManager
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosPrepareState
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.EnterRoomSuccess
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.GetCourseWareFail
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.ICocosPrepareStateListener
import com.edu.classroom.room.module.EnterRoomInfo

/**
 * @Description 控制调音量ViewModel
 */
@ClassroomUiScope
class VolumeControlViewModel(
    coursewareManager: CoursewareManager,
) : DisposableViewModel(), ICocosPrepareStateListener {

    private val coursewareManager = coursewareManager

    val keynotePage: LiveData<KeynotePage> =
        CustomTransformations.distinctUntilChanged(coursewareManager.getKeynotePageLiveData())

    private val mutablePrepareState = MutableLiveData<CocosPrepareState>()
    val prepareState: LiveData<CocosPrepareState> = mutablePrepareState

    init {
        coursewareManager.addCocosPrepareStateListener(this)
    }


    override fun onEnterRoomInfo(roomInfo: EnterRoomInfo) {

    }

    override fun onPrepareFinished() {
        // postValue lets this callback arrive on any thread and keeps it ordered after any value
        // posted earlier from onPrepareProgress.
        mutablePrepareState.postValue(EnterRoomSuccess)
    }

    /**
     * Every call posts a failure state, and only the error code decides its content. For example,
     * errorType 3 with error 8001 yields GetCourseWareFail(7), while errorType 3 with error 500
     * yields GetCourseWareFail(3).
     */
    override fun onPrepareProgress(errorType: Int, error: Int) {
        if (error == 8001) {
            // error 8001 is reported as fail code 7
            mutablePrepareState.postValue(GetCourseWareFail(7))
        } else {
            mutablePrepareState.postValue(GetCourseWareFail(errorType))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration from init, so the courseware manager no longer posts into this
        // view model after it is cleared.
        coursewareManager.removeCocosPrepareStateListener(this)
    }


}
