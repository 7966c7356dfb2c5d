/*
 * Loads a room's evaluation question config and submits a user's evaluation through IFeedbackApi,
 * remembering each successfully loaded config per room. fetchConfigEvaluation builds a user-type
 * request and stores the response in configCache when the returned Single succeeds; hasConfig
 * reports whether that room's config is stored, and submitEvaluation posts a record without
 * touching the cache. The API service is created lazily on first use, and every method first lets
 * PatchProxy supply the result instead.
 */
package com.edu.npy.room.feedback.api

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord
import com.edu.npy.room.feedback.bean.EvaluationType
import com.edu.npy.room.feedback.bean.GetConfigEvaluationRequest
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse
import com.edu.npy.room.feedback.bean.SubmitEvaluationRequest
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Single

class FeedbackProvider {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Keyed by room id; an entry appears only after a fetch for that room succeeds, and a later
     * successful fetch replaces it.
     */
    val configCache = mutableMapOf<String, GetConfigEvaluationResponse>()

    fun hasConfig(roomId: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(roomId), this, FeedbackProvider.quickRedirect, false, 13594)
        if(result.isSupported)
        {
            return result.result as Boolean
        }else {
            return configCache.containsKey(roomId)
        }
    }

    fun fetchConfigEvaluation(roomId: String): Single<GetConfigEvaluationResponse> {
        val result = PatchProxy.proxy(arrayOf(roomId), this, FeedbackProvider.quickRedirect, false, 13595)
        if(result.isSupported)
        {
            return result.result as Single<GetConfigEvaluationResponse>
        }else {
            val request = GetConfigEvaluationRequest.Builder()
            request.room_id = roomId
            // Both requests are fixed to EvaluationType_User. The cache write below runs only when
            // the caller subscribes and the request succeeds, so a failed request leaves no entry.
            request.evaluation_type = EvaluationType.EvaluationType_User
            //查询配置结果
            return service.getQuestionListAsync(request.build())
                    .doOnSuccess { response ->
                        if(!PatchProxy.proxy(arrayOf(response), this, FeedbackProvider.quickRedirect, false, 13597).isSupported)
                        {
                            //缓存结果
                            configCache[roomId] = response
                        }
                    }
        }
    }

    fun submitEvaluation(record: EvaluationSubmitRecord, roomId: String): Single<SubmitEvaluationResponse>
    {
        val result = PatchProxy.proxy(arrayOf(record, roomId), this, FeedbackProvider.quickRedirect, false, 13596)
        if(result.isSupported)
        {
            return result.result as Single<SubmitEvaluationResponse>
        }else {
            val request = SubmitEvaluationRequest.Builder()
            request.room_id = roomId
            request.evaluation_type = EvaluationType.EvaluationType_User
            request.evaluation_submit_record = record

            return service.submitQuestion(request.build())
        }
    }

    /**
     * Built once, on the first access from any method, through the API service factory of the
     * ClassroomConfig instance.
     */
    private val service: IFeedbackApi by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, FeedbackProvider.quickRedirect, false, 13598)
        if (result.isSupported) {
            result.result as IFeedbackApi
        } else {
            ClassroomConfig.getInstance().getApiServiceFactory().create(IFeedbackApi::class.java)
        }
    }
}
