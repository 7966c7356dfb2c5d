/*
 * Keeps the video list state for ClassModuleVideoActivity. Each change is a copy of the state made
 * through setState, and execute writes the finish request's result back into the state.
 */
package com.dalridex.live.class_module.viewmodel

import com.bytedance.npy_student_api.v1_finish_class_module.Pb_NpyStudentApiFinishClassModuleV1
import com.dalridex.live.api.finishClassModule
import com.dalridex.live.class_module.model.ResourceInfo
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class ClassModuleVideoViewModel(initialState: ClassModuleVideoState) : BaseMvRxViewModel<ClassModuleVideoState>(initialState) {

    /** The start index is clamped into the list. */
    fun setResources(list: List<ResourceInfo>, index: Int) = setState {
        // With three videos, index 5 becomes 2 and -1 becomes 0; an empty list always gets 0.
        copy(resList = list, selectedIndex = if (list.isEmpty()) 0 else index.coerceIn(0, list.size - 1))
    }

    fun select(index: Int) = setState {
        if (index in resList.indices) copy(selectedIndex = index) else this
    }

    /** Reports the module as done; the response names the result page's data key. */
    fun finishModule(classId: String, moduleType: Int) {
        val request = Pb_NpyStudentApiFinishClassModuleV1.FinishClassModuleV1Request()
        request.classId = classId
        request.moduleType = moduleType
        finishClassModule(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                val key = async()?.data?.uniqueDataKey
                // async() is null while loading or after a failure, so the earlier key is kept
                // then.
                copy(finishClassModuleResponse = async, uniqueDataKey = key ?: uniqueDataKey)
            }
    }
}
