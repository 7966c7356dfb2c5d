/*
 * Forwards every EvaluationApi call unchanged to the implementation that ServiceManagerExt
 * returns, so callers use one singleton object instead of resolving the service themselves. The
 * lookup runs once, when the object is first accessed. Each override then passes its arguments to
 * that instance in the order it received them.
 */
package com.dalridex.live.biz_api.evaluation_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

/**
 * A Kotlin object is initialized on first access under JVM class-initialization locking, so
 * concurrent first callers still trigger only one lookup.
 */
object EvaluationApiDelegate : EvaluationApi {

    /**
     * Resolved once, when the object is first accessed. If ServiceManagerExt.getService returns
     * null, !! throws during initialization, and every later use of EvaluationApiDelegate fails
     * too, not only the first call.
     */
    private val delegate: EvaluationApi = ServiceManagerExt.getService(EvaluationApi::class)!!

    override fun launchEntranceEvaluationListActivity(context: Context) {
      delegate.launchEntranceEvaluationListActivity(context);
    }

    override fun launchSubjectEvaluationListActivity(context: Context) {
      delegate.launchSubjectEvaluationListActivity(context)
    }

    override fun launchStartEvaluationActivity(
        context: Context,
        evalId: String,
        type: Int,
        evalLevel: String,
    ) {
        // Returning a Unit call yields Unit, so this behaves exactly like a plain call followed by
        // an implicit return.
        return delegate.launchStartEvaluationActivity(context, evalId, type, evalLevel)
    }

    override fun launchTakePhotoWithPPH(
        context: Context,
        evaluationLevel: String,
        evaluationAssessmentId: String,
        evaluationType: Int
    ) {
        // The level comes before the assessment id here, the reverse of the id-then-level order
        // the other launch methods use. The forwarded order matches the interface, so swapping
        // them at a call site is not caught when both are Strings.
        return delegate.launchTakePhotoWithPPH(context, evaluationLevel, evaluationAssessmentId, evaluationType)
    }

    override fun launchEvalLegoPage(
        context: Context,
        evalId: String,
        evalType: Int,
        evalLevel: String,
    ) {
        return delegate.launchEvalLegoPage(context, evalId, evalType, evalLevel)
    }

    override fun launchEntranceEvalReport(
        context: Context,
        evalId: String,
        evalType: Int,
        evalLevel: String
    ) {
      return delegate.launchEntranceEvalReport(context, evalId, evalType, evalLevel)
    }

    /**
     * requestCode shows no default because it inherits 0 from EvaluationApi.launchEvalPage. A call
     * such as EvaluationApiDelegate.launchEvalPage(ctx, t, id, url, 1, 0, false, 3) therefore
     * forwards requestCode 0.
     */
    override fun launchEvalPage(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int,
        requestCode: Int
    ) {
        return delegate.launchEvalPage(context, title, evalId, cocosUrl, type, status, hasReport, grade, requestCode)
    }

    /**
     * No requestCode parameter exists, so callers of this method cannot choose one.
     */
    override fun launchEvalReport(
        context: Context,
        title: String,
        evalId: String,
        cocosUrl: String,
        type: Int,
        status: Int,
        hasReport: Boolean,
        grade: Int
    ) {
       return delegate.launchEvalReport(context, title, evalId, cocosUrl, type, status, hasReport, grade)
    }

}
