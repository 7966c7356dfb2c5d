package com.dalridex.live.expand_video.viewmodel

import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1
import com.bytedance.npy_student_api.v1_get_class_module.Pb_NpyStudentApiGetClassModuleV1
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.api.finishClassModule
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

/**
 * The expand video (module 903) of a class: its video id from the class module, the player's
 * state and progress, and the finish report that tells whether this was the first finish and how
 * many stars it earned.
 */
class ExpandVideoViewModel(initialState: ExpandVideoState) : BaseMvRxViewModel<ExpandVideoState>(initialState) {

    fun fetchVideo(classId: String) {
        val request = Pb_NpyStudentApiGetClassModuleV1.GetClassModuleV1Request()
        request.classId = classId
        request.moduleType = MODULE_TYPE
        StudentApiRx.getClassModule().invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val vid = async()?.data?.moduleInfo?.resUri
                copy(videoResponse = async, vid = vid ?: this.vid)
            }
    }

    fun updatePlayState(playState: Int) = setState { copy(playState = playState) }

    /** Progress in percent of the duration; 0 while the duration is unknown. */
    fun updateProgress(currentPosition: Int, duration: Int) = setState {
        copy(currentPosition = currentPosition, duration = duration,
            progress = if (duration > 0) currentPosition * 100 / duration else 0)
    }

    fun finishVideo(classId: String) {
        val request = Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request()
        request.classId = classId
        request.moduleType = MODULE_TYPE
        finishClassModule(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val data = async()?.data
                if (data == null) this else copy(isFirstDone = data.isFirstDone, rewardAccount = data.rewardCount)
            }
    }

    companion object {
        const val MODULE_TYPE = 903
    }
}
