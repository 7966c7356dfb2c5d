/*
 * Forwards pre-study launches to the PreStudyApi implementation held by the service manager, so
 * callers get a singleton and need no lookup of their own.
 */
package com.dalridex.live.biz_api.prestudy_api

import android.content.Context

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object PreStudyApiDelegate : PreStudyApi {
    /**
     * Looked up once, on first access to the object; a missing implementation makes the !! throw
     * there.
     */
    private val delegate: PreStudyApi = ServiceManagerExt.getService(PreStudyApi::class)!!

    override fun launchPreStudy(context: Context,
                                resUri: String,
                                classId: String,
                                moduleId: String,
                                moduleType: Int,
                                doStatus: Int,
                                enterFrom: String,
                                startTime: Long,
                                isFirst: Boolean) {
            delegate.launchPreStudy(context,resUri, classId,moduleId,moduleType,doStatus,enterFrom,startTime,isFirst)
    }
}
