/*
 * Loads the class-module report over the network and folds each result into ClassModuleReportState
 * through ClassModuleReportReducer.
 */
package com.dalridex.live.result_page.viewmodel

import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel
import com.bytedance.npy_student_api.v1_get_class_module_report.Pb_NpyStudentApiGetClassModuleReportV1.GetClassModuleReportV1Request
import com.dalridex.live.api.GET_CLASS_MODULE_REPORT
import com.dallaren.android.threadpool.PrekScheduler

class ClassModuleReportViewModel(
    initialState: ClassModuleReportState
): BaseMvRxViewModel<ClassModuleReportState>(initialState) {

    /**
     * Builds the request from the given class id and module type.
     */
    fun loadReport(classId: String, moduleType: Int){
        val request = GetClassModuleReportV1Request().also {
            it.classId = classId
            it.moduleType = moduleType
        }
        // subscribeOn runs the request on the network scheduler instead of the calling thread.
        val observable = GET_CLASS_MODULE_REPORT(request)
            .subscribeOn(PrekScheduler.network())

        executeSafe(observable, ClassModuleReportReducer)
    }
}
