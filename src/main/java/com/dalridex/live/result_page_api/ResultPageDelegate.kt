/*
 * Forwards every ResultPageApi call to the implementation the service manager returns, so callers
 * use a plain object instead of looking the service up themselves. Each method first asks
 * PatchProxy whether changeQuickRedirect handles the call. If it does, the method returns without
 * forwarding; otherwise it passes its arguments through unchanged.
 */
package com.dalridex.live.result_page_api

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ResultPageDelegate : ResultPageApi {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Resolved once, when the object is first initialized. If no ResultPageApi implementation is
     * registered, the !! throws there, so the first use of ResultPageDelegate fails.
     */
    private val delegate: ResultPageApi =
        com.bytedance.news.common.service.manager.ext.ServiceManagerExt.getService(
            ResultPageApi::class
        )!!


    /**
     * Overrides inherit the interface defaults, so calls through this object may still leave out
     * clearTop and classType.
     */
    override fun launchCommonResultPage(
        context: Context,
        uniqueDataKey: String,
        classId: String,
        clearTop: Int,
        classType: ClassType
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    uniqueDataKey,
                    classId,
                    clearTop,
                    classType
                ), this, changeQuickRedirect, false, 23372
            ).isSupported
        ) {
            return
        }
        delegate.launchCommonResultPage(
            context,
            uniqueDataKey,
            classId,
            clearTop,
            classType
        )
    }

    override fun launchResultPageWithContent(
        context: Context,
        uniqueDataKey: String,
        classType: ClassType,
        classId: String,
        clearTop: Int,
        showMakeUpTip: Int
    ) {
        // The array follows this method's parameter order, with classType before classId, which
        // differs from launchCommonResultPage.
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    uniqueDataKey,
                    classType,
                    classId,
                    clearTop,
                    showMakeUpTip
                ), this, changeQuickRedirect, false, 23373
            ).isSupported
        ) {
            return
        }
        delegate.launchResultPageWithContent(
            context,
            uniqueDataKey,
            classType,
            classId,
            clearTop,
            showMakeUpTip
        )
    }

    override fun initStudyButton(
        studyBtn: Pb_NpyApiCommon.StudyButton,
        button: TextView,
        activity: Activity,
        enterFrom: String,
        clickCallback: ((Boolean) -> Boolean)?
    ) {
        // clickCallback may be null and is forwarded as it is.
        if (PatchProxy.proxy(
                arrayOf(
                    studyBtn,
                    button,
                    activity,
                    enterFrom,
                    clickCallback
                ), this, changeQuickRedirect, false, 23371
            ).isSupported
        ) {
            return
        }
        delegate.initStudyButton(studyBtn, button, activity, enterFrom, clickCallback)
    }

}
