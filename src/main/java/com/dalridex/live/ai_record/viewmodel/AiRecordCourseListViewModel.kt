/*
 * Pages through the recorded course list for one module type, ten courses per request,
 * accumulating the results in MvRx state. loadRecordCourses derives the page number from the state
 * at call time, runs the request on the network scheduler, and folds each Async result into the
 * state. A successful non-null page is appended to the captured list, or starts a new list when
 * isFirst is set, and triggers a tracking event.
 */
package com.dalridex.live.ai_record.viewmodel

import com.airbnb.mvrx.Success
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.bytedance.npy_student_api.v1_get_record_course_list.Pb_NpyStudentApiGetRecordCourseListV1
import com.dalridex.live.ai_record.b.ModuleNames
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.monitor.EnterAiCourseListEventHelper
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.BaseMvRxViewModel

class AiRecordCourseListViewModel(
    initialState: AiRecordCourseListState
) : BaseMvRxViewModel<AiRecordCourseListState>(initialState) {

    fun loadRecordCourses(moduleType: Int, isFirst: Boolean) = withState { srcState ->
        val request = Pb_NpyStudentApiGetRecordCourseListV1.GetRecordCourseListV1Request().apply {
            this.courseType = moduleType
            pageInfo = Pb_NpyApiCommon.PaginationInfo().apply {
                // A first load asks for page 1; otherwise a stored pageNo of 2 requests page 3.
                pageNo = if (isFirst) 1 else (srcState.pageInfo.pageNo + 1)
                pageSize = 10
            }
        }
        StudentApiRx.getRecordCourseList()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .execute { async ->
                if (async is Success) {
                    val response = async.invoke()!!
                    val recordCourseList = response.data.recordCourseList
                    // A null list leaves pageInfo and list unchanged and updates only response and
                    // firstPage.
                    if (recordCourseList == null) {
                        copy(response = async, firstPage = isFirst)
                    } else {
                        // Appends the new page to the list of the state the request was made from;
                        // a first page starts a new list
                        val list = arrayListOf<Pb_NpyApiCommon.RecordCourseStruct>()
                        if (!isFirst) list.addAll(srcState.list)
                        list.addAll(recordCourseList)
                        // Logs the server's total count, not the number of courses on this page,
                        // and does so on every successful non-null page.
                        trackCourseList(response.data.pageInfo.totalCount, moduleType)
                        copy(
                            response = async, pageInfo = response.data.pageInfo,
                            firstPage = isFirst, list = list
                        )
                    }
                } else {
                    // On Loading or Fail, pageInfo is not advanced, so the next call asks for the
                    // same page number again.
                    copy(response = async)
                }
            }
    }

    private fun trackCourseList(size: Int, moduleType: Int) {
        EnterAiCourseListEventHelper.logEnterAiCourseList(
            size,
            courseType = ModuleNames.moduleName(moduleType)
        )
    }

}
