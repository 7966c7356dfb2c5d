/*
 * Implements ResultPageApi by handing each request to the code that does the work: the two launch
 * methods pass their arguments by name to the matching result activity, and initStudyButton calls
 * the initBtn extension. Every method first offers its arguments to PatchProxy and returns without
 * forwarding when a patch handles the call. Apart from the shared patch field in the companion,
 * the class holds no state of its own.
 */
package com.dalridex.live.result_page

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.result_page.util.initBtn
import com.dalridex.live.result_page_api.ClassType
import com.dalridex.live.result_page_api.ResultPageApi

class ResultPagePlugin: ResultPageApi {
    override fun launchCommonResultPage(context: Context, uniqueDataKey: String, classId: String, unitIndex: Int, classType: ClassType) {

        if (PatchProxy.proxy(arrayOf(context, uniqueDataKey, classId, unitIndex, classType), this, changeQuickRedirect, false, 23259).isSupported) {
            return
        }


        // Opens the result page without content; unlike the content variant, this call passes no
        // lesson index.
        CommonResultActivity.goResultPage(
            context = context,
            uniqueDataKey = uniqueDataKey,
            classId = classId,
            classType = classType,
            unitIndex = unitIndex,
        )
    }

    override fun launchResultPageWithContent(context: Context, uniqueDataKey: String, classType: ClassType, classId: String, unitIndex: Int, lessonIndex: Int) {

        if (PatchProxy.proxy(arrayOf(context, uniqueDataKey, classType, classId, unitIndex, lessonIndex), this, changeQuickRedirect, false, 23260).isSupported) {
            return
        }


        ResultWithContentActivity.launchResultWithContent(
            context = context,
            uniqueDataKey = uniqueDataKey,
            classType = classType,
            classId = classId,
            unitIndex = unitIndex,
            lessonIndex = lessonIndex,

        )
    }

    /**
     * Binds the given StudyButton data to the TextView; the callback may be null and is passed
     * through unchanged.
     */
    override fun initStudyButton(
        studyBtn: Pb_NpyApiCommon.StudyButton,
        button: TextView,
        activity: Activity,
        enterFrom: String,
        callback: ((Boolean) -> Boolean)?
    ) {

        if (PatchProxy.proxy(arrayOf(studyBtn, button, activity, enterFrom, callback), this, changeQuickRedirect, false, 23261).isSupported) {
            return
        }


        studyBtn.initBtn(button, activity, enterFrom, callback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
