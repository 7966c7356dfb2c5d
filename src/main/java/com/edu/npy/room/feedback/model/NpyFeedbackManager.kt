package com.edu.npy.room.feedback.model

import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.npy.room.feedback.api.FeedbackProvider
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig
import com.edu.npy.room.feedback.bean.EvaluationGlobalConfig
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse

import io.reactivex.Single

object NpyFeedbackManager {

    private const val logTag = "npy_feedback"

    private val preloadEnabled = false

    var needEvaluation = false

    /**
     * 当前房间号，在 getFeedbackConfig 成功时记录。
     */
    private var currentRoomId: String = ""

    fun setCurrentRoomId(roomId: String) {
        currentRoomId = roomId
    }

    /** 维度配置列表（已按 excludedDimensionNames 过滤），可单独观察 */
    var dimensionConfigLiveData = MutableLiveData<List<EvaluationDimensionConfig>>()
        private set

    /** 全局配置，可单独观察 */
    var globalConfigLiveData = MutableLiveData<EvaluationGlobalConfig>()
        private set

    private val feedbackProvider = FeedbackProvider()

    fun reset() {
        needEvaluation = false
        // reset swaps in new instances rather than clearing the old ones, so anything still
        // holding an old instance sees no later updates.
        dimensionConfigLiveData = MutableLiveData()
        globalConfigLiveData = MutableLiveData()
    }

    fun getFeedbackConfig(roomId: String): Single<GetConfigEvaluationResponse> {
        // While preloadEnabled is false, every call goes through fetchConfigEvaluation.
        val task = if (preloadEnabled && feedbackProvider.hasConfig(roomId)) {
            Single.just(feedbackProvider.preloadCache[roomId]!!)
        } else {
            feedbackProvider.fetchConfigEvaluation(roomId).applySchedulers()
        }
        return task.doOnSuccess { resp ->
            needEvaluation = resp.is_need_evaluation ?: false
            // With no evaluation_config, both configs keep their previous values.
            resp.evaluation_config?.let { config ->
                dimensionConfigLiveData.value = filterExcludedDimensions(config.evaluation_dimension_list)
                globalConfigLiveData.value = config.evaluation_global_config
            }
            // The room id is recorded only after a successful response.
            setCurrentRoomId(roomId)
        }.doOnError {
        }
    }

    /** 从配置中移除被排除的维度 */
    private val excludedDimensionNames = listOf<String>()

    fun filterExcludedDimensions(
        list: List<EvaluationDimensionConfig>
    ): List<EvaluationDimensionConfig> {
        // Keeps the input order; with no excluded names, every dimension passes through.
        return list.filter { it.dimension_name !in excludedDimensionNames }
    }

    fun submitEvaluation(record: EvaluationSubmitRecord, roomId: String): Single<SubmitEvaluationResponse> =
        feedbackProvider.submitEvaluation(record, roomId)

}
