/*
 * Declares the service contract for opening evaluation screens; callers obtain an implementation
 * through ServiceManagerExt.getService, as EvaluationApiDelegate does. Every method takes an
 * Android Context to launch from and returns Unit.
 */
package com.dalridex.live.biz_api.evaluation_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface EvaluationApi : IService {
    fun launchEntranceEvaluationListActivity(context: Context)

  fun launchSubjectEvaluationListActivity(context: Context)

  fun launchStartEvaluationActivity(
    context: Context,
    evalId: String,
    type: Int,
    evalLevel: String
  )

  fun launchTakePhotoWithPPH(
    context: Context,
    evaluationLevel: String,
    evaluationAssessmentId: String,
    evaluationType: Int
  )

  fun launchEvalLegoPage(
        context: Context,
        evalId: String,
        evalType: Int,
        evalLevel: String,
    )

    fun launchEntranceEvalReport(
      context: Context,
      evalId: String,
        evalType: Int,
        evalLevel: String,
    )

    /**
     * requestCode defaults to 0 here. Kotlin forbids restating a default on an override, so
     * implementations inherit this one.
     */
    fun launchEvalPage(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int,
        requestCode: Int = 0
    )

    /**
     * Takes the same arguments as launchEvalPage except requestCode.
     */
    fun launchEvalReport(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int,
    )
}
