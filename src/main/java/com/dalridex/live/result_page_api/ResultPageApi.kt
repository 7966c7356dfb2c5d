/*
 * Declares the result-page service, an IService looked up through the service manager, for opening
 * result pages and binding a study button to a TextView.
 */
package com.dalridex.live.result_page_api

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.bytedance.news.common.service.manager.IService
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon

interface ResultPageApi : IService {
    /**
     * Callers who leave out the last two arguments get clearTop 0 and a LIVE class.
     */
    fun launchCommonResultPage(
        context: Context,
        uniqueDataKey: String,
        classId: String,
        clearTop: Int = 0,
        classType: ClassType = ClassType.LIVE
    )

    fun launchResultPageWithContent(
        context: Context,
        uniqueDataKey: String,
        classType: ClassType,
        classId: String,
        clearTop: Int,
        showMakeUpTip: Int
    )

    fun initStudyButton(
        studyBtn: Pb_NpyApiCommon.StudyButton,
        button: TextView,
        activity: Activity,
        enterFrom: String,
        clickCallback: ((Boolean) -> Boolean)?
    )

}
