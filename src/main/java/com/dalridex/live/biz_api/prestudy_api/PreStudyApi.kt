/*
 * Declares a service-manager contract whose implementation receives every argument needed to
 * launch pre-study.
 */
package com.dalridex.live.biz_api.prestudy_api

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface PreStudyApi : IService {
    fun launchPreStudy(context: Context, resUri:String,classId:String,moduleId:String,moduleType:Int,doStatus:Int,enterFrom:String ,startTime:Long,isFirst:Boolean)
}
