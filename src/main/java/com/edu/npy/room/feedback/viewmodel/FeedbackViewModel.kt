/*
 * Runs an end-of-class evaluation form: it loads whether feedback is needed, collects a grade,
 * tags and free text per dimension, and sends them back through NpyFeedbackManager. The view fills
 * tagGroups (one TagGroup per dimension name) and text. updateCanSubmit turns them into
 * canSubmitLiveData, and submit turns them into one EvaluationSubmitRecord through
 * buildSubmitRecord. statusLiveData carries the flow: fetchConfig sets CHECK and then READY,
 * NOTHING or ERROR, and submit sets SUBMITTING and then SUBMITTED or READY again. Each method,
 * getter and the text setter first calls PatchProxy.proxy with its own id, and when that reports
 * isSupported it returns the proxy result or does nothing instead of running its body.
 */
package com.edu.npy.room.feedback.viewmodel

import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.rxjava.applySchedulers
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.npy.room.feedback.bean.EvaluationDimensionConfig
import com.edu.npy.room.feedback.bean.EvaluationDimensionSubmit
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord
import com.edu.npy.room.feedback.bean.GetConfigEvaluationResponse
import com.edu.npy.room.feedback.bean.SubmitEvaluationGrade
import com.edu.npy.room.feedback.bean.SubmitEvaluationLabelList
import com.edu.npy.room.feedback.bean.SubmitEvaluationResponse
import com.edu.npy.room.feedback.log.NpyFeedbackLog
import com.edu.npy.room.feedback.model.NpyFeedbackManager
import com.edu.npy.room.feedback.widget.TagGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import edu.drariza.common.ErrNo

import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * appLog is kept only to send the evaluation event in submit.
 */
class FeedbackViewModel(appLog: IAppLog) :
    DisposableViewModel(),
    LifecycleObserver {

    private val appLog: IAppLog = appLog

    /**
     * Free text answer shared by all dimensions. updateCanSubmit and buildSubmitRecord read it
     * trimmed, so whitespace-only text counts as empty.
     */
    var text: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 13851).isSupported) {
                return
            }
            field = value
        }

    /**
     * Holds FeedbackStatus values. submit compares them with >= SUBMITTING, so the constants are
     * ordered, and any state at or past SUBMITTING blocks a new submit.
     */
    val statusLiveData: MutableLiveData<Int> =
        MutableLiveData(FeedbackStatus.IDLE)
    /**
     * Outcome of the last submit: success, already submitted (RESULT_RESUBMIT) or error. It stays
     * DEFAULT until a response arrives.
     */
    val submitResultLiveData: MutableLiveData<FeedbackSubmitResult> =
        MutableLiveData(FeedbackSubmitResult.DEFAULT)
    /**
     * Keyed by dimension name, and buildSubmitRecord uses that key directly in dimension_map. Each
     * group's maxSelect is read as the chosen grade.
     */
    val tagGroups: MutableMap<String, TagGroup> =
        mutableMapOf<String, TagGroup>()
    val viewList: MutableList<View> =
        mutableListOf<View>()
    /**
     * Written only by updateCanSubmit. It starts false, so the form can't be sent before the first
     * check.
     */
    val canSubmitLiveData: MutableLiveData<Boolean> =
        MutableLiveData(false)
    var count: Int = 0
    /**
     * Guards submit against a second call before the request finishes. Both response callbacks
     * clear it.
     */
    var submitting: Boolean = false

    /**
     * Seconds from RealTime at construction. submit reports it as enter_time and subtracts it from
     * the submit time: 1000 then 1090 gives a duration of 90.
     */
    private val startTime: Long = (RealTime.currentTimeMillis() / 1000L)

    /**
     * Reads NpyFeedbackManager.needEvaluation on each access, so it follows the shared manager
     * state rather than anything stored in this instance.
     */
    val isEnabled: Boolean
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13854)
            return if (proxy.isSupported) (proxy.result as Boolean)
            else NpyFeedbackManager.needEvaluation
        }

    /**
     * Shared LiveData from NpyFeedbackManager. It may be null, and its value may be null or empty;
     * the getters below treat both as no config.
     */
    val dimensionConfigs: MutableLiveData<List<EvaluationDimensionConfig>>?
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13855)
            return if (proxy.isSupported) (proxy.result as MutableLiveData<List<EvaluationDimensionConfig>>?)
            else NpyFeedbackManager.dimensionConfigLiveData
        }

    /**
     * Taken from the last dimension's text_config, the same dimension that buildSubmitRecord
     * attaches the text to. It is empty when there are no configs or no placeholder.
     */
    val placeHolder: String
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13856)
            return if (proxy.isSupported) (proxy.result as String)
            else if (this.dimensionConfigs?.value?.isEmpty() ?: true) ""
            else {
                this.dimensionConfigs?.value?.last()?.text_config?.place_holder ?: ""
            }
        }

    /**
     * Same source as placeHolder. It falls back to 200 both when the list is null or empty and
     * when the last config lacks text_config or word_limit. A configured 0 stays 0.
     */
    val wordLimit: Int
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13857)
            return if (proxy.isSupported) (proxy.result as Int)
            else if (this.dimensionConfigs?.value?.isEmpty() ?: true) {
                200
            } else
                this.dimensionConfigs?.value?.last()?.text_config?.word_limit ?: 200
        }

    /**
     * False when wordLimit is zero or negative, for example a configured word_limit of 0.
     */
    val hasWordLimit: Boolean
        get() {
            val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13858)
            return if (proxy.isSupported) (proxy.result as Boolean)
            else (this.wordLimit > 0)
        }

    /**
     * Counts incomplete dimensions across tagGroups and publishes true only when there are none,
     * so an empty tagGroups map also yields true. Call it after every change to grades, tags or
     * text, since nothing here observes them.
     */
    fun updateCanSubmit() {
        if (!PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13861).isSupported) {
            // a dimension is incomplete without a grade, or with a low grade but neither tag nor text
            var incompleteCount = 0
            for ((_, group) in this.tagGroups) {
                // maxSelect holds the grade, so 0 means this dimension has not been rated.
                val noGrade = group.maxSelect == 0
                val missingReason: Boolean
                // Grades below 5 need a reason. Because text is shared, one non-blank text covers
                // every low-graded group at once: grades 3 and 2 with no tags and text "slow" are
                // both complete. A grade of 5 never needs a reason.
                if (group.maxSelect < 5) {
                    val selectedCount = group.tags.count { it.isTagSelected }
                    missingReason = if (selectedCount <= 0) {
                        this.text.trim().isEmpty()
                    } else {
                        false
                    }
                } else {
                    missingReason = false
                }

                if (noGrade || missingReason) {
                    incompleteCount++
                }
            }

            val canSubmit: Boolean = (incompleteCount <= 0)
            if (this.count > 0) {
                this.text.trim().length
            }
            this.canSubmitLiveData.value = canSubmit
        }
    }

    /**
     * Builds the request body from dimensionConfigs, tagGroups and text without changing any of
     * them. dimension_list keeps the config order of names, and dimension_map has one entry per
     * group with a 5-point grade in steps of 1.
     */
    fun buildSubmitRecord(): EvaluationSubmitRecord {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 13862)
        if (proxy.isSupported) {
            return proxy.result as EvaluationSubmitRecord
        }
        val builder = EvaluationSubmitRecord.Builder()
        // Null when configs are not loaded; in that case the text entry below is skipped and the
        // text is not sent.
        builder.dimension_list = this.dimensionConfigs?.value?.map { it.dimension_name }
        val dimensionMap = mutableMapOf<String, EvaluationDimensionSubmit>()

        for ((dimensionName, group) in this.tagGroups) {
            // Keys come from tagGroups, not from dimension_list, so a group whose name is missing
            // from the config list still gets an entry.
            dimensionMap[dimensionName] = EvaluationDimensionSubmit.Builder().apply {
                dimension_name = dimensionName
                submit_grade = SubmitEvaluationGrade.Builder().apply {
                    max_grade = 5
                    interval = 1
                    submit_grade = group.maxSelect
                }.build()
                submit_label_list = SubmitEvaluationLabelList.Builder().apply {
                    is_single = group.selectable
                    is_must = group.expanded
                    // all_label_list keeps every tag text in group order. label_list keeps only
                    // the selected ones, in the same order.
                    all_label_list = group.tags.map { it.tagText }
                    label_list = group.tags.filter { it.isTagSelected }.map { it.tagText }
                }.build()
            }.build()
        }

        // the free text answer belongs to the last dimension
        if (!builder.dimension_list.isNullOrEmpty()) {
            // This replaces any entry built above for the same name, keeping its grade and labels
            // and adding the text.
            val gradedEntry = dimensionMap[builder.dimension_list.last()]
            dimensionMap[builder.dimension_list.last()] = EvaluationDimensionSubmit.Builder().apply {
                dimension_name = builder.dimension_list.last()
                // If no group has the last dimension's name, grade and labels stay null and only
                // the text is sent.
                submit_grade = gradedEntry?.submit_grade
                submit_label_list = gradedEntry?.submit_label_list
                submit_text = this@FeedbackViewModel.text.trim()
            }.build()
        }
        builder.dimension_map = dimensionMap
        return builder.build()
    }

    /**
     * Sends the record at most once per pass. It returns early while submitting is set or the
     * status is SUBMITTING or later, so after SUBMITTED every further call is ignored. The !!
     * relies on statusLiveData starting at IDLE and this class never setting it to null.
     */
    fun submit(roomId: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(roomId), this, patchRedirect, false, 13863)
                .isSupported
        ) {
            if (!this.submitting) {
                val feedbackStatus = this.statusLiveData.value!!
                if (feedbackStatus >= FeedbackStatus.SUBMITTING) {
                    return
                }

                // Set before the record is built and the request starts, so a repeated call in the
                // meantime returns at the check above.
                this.submitting = true
                val record = buildSubmitRecord()
                // duration counts whole seconds since this view model was created, not since the
                // config loaded.
                val leaveTime = (RealTime.currentTimeMillis() / 1000L)
                appLog.onEvent(
                    "sdkclass_student_evaluate_class",
                    bundleOf(
                        "enter_time" to startTime,
                        "submit_time" to leaveTime,
                        "duration" to leaveTime - startTime,
                    ),
                )
                this.statusLiveData.value = FeedbackStatus.SUBMITTING
                // Both callbacks write LiveData with setValue, which Android allows only on the
                // main thread.
                NpyFeedbackManager.submitEvaluation(record, roomId).applySchedulers()
                    .subscribe(
                        object : Consumer<SubmitEvaluationResponse> {
                            override fun accept(response: SubmitEvaluationResponse) {
                                if (!PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 13868).isSupported) {
                                    submitting = false
                                    submitResultLiveData.value = FeedbackSubmitResult.RESULT_SUCCESS
                                    statusLiveData.value = FeedbackStatus.SUBMITTED
                                    NpyFeedbackLog.logCommit(true)
                                    ESDKMonitor.sendEvent(
                                        "classroom_feedback_service",
                                        JSONObject().put("feedback_submit_result", 0),
                                        null,
                                    )
                                }
                            }
                        },
                        object : Consumer<Throwable> {
                            override fun accept(error: Throwable) {
                                if (!PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false, 13869)
                                        .isSupported
                                ) {
                                    // An already-submitted server error is treated as done. The
                                    // status goes to SUBMITTED as on success, but with
                                    // RESULT_RESUBMIT so the UI can tell the two apart, and no
                                    // monitor event is sent. Any other failure returns to READY so
                                    // the user can try again.
                                    if (error is ApiServerException) {
                                        val apiException = error
                                        if (apiException.errNo ==
                                            ErrNo.EVALUATION_HAVE_SUBMITTED.value
                                        ) {
                                            submitResultLiveData.value = FeedbackSubmitResult.RESULT_RESUBMIT
                                            statusLiveData.value = FeedbackStatus.SUBMITTED
                                            NpyFeedbackLog.logCommit(true, apiException.errTips)
                                        } else {
                                            submitResultLiveData.value = FeedbackSubmitResult.RESULT_ERROR
                                            statusLiveData.value = FeedbackStatus.READY
                                            NpyFeedbackLog.logCommit(
                                                false,
                                                error.message ?: error.toString(),
                                            )
                                            ESDKMonitor.sendEvent(
                                                "classroom_feedback_service",
                                                JSONObject().put("feedback_submit_result", 1),
                                                null,
                                            )
                                        }
                                    } else {
                                        submitResultLiveData.value = FeedbackSubmitResult.RESULT_ERROR
                                        statusLiveData.value = FeedbackStatus.READY
                                        NpyFeedbackLog.logCommit(
                                            false,
                                            error.message ?: error.toString(),
                                        )
                                        ESDKMonitor.sendEvent(
                                            "classroom_feedback_service",
                                            JSONObject().put("feedback_submit_result", 1),
                                            null,
                                        )
                                    }
                                    // Cleared after either error branch. The success path clears
                                    // it before updating LiveData.
                                    submitting = false
                                }
                            }
                        },
                    )
            }
        }
    }

    /**
     * Loads the config for roomId, or for ClassroomConfig's room when roomId is empty. The
     * response itself is not stored here: only its dimension count is logged, and the getters
     * above read configs from NpyFeedbackManager.
     */
    fun fetchConfig(roomId: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(roomId), this, patchRedirect, false, 13864)
                .isSupported
        ) {
            val configRoomId = if (roomId.isEmpty()) ClassroomConfig.instance.roomId else roomId
            this.statusLiveData.value = FeedbackStatus.CHECK
            NpyFeedbackManager
                .getFeedbackConfig(configRoomId)
                .subscribe(
                    object : Consumer<GetConfigEvaluationResponse> {
                        override fun accept(response: GetConfigEvaluationResponse) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 13866)
                                    .isSupported
                            ) {
                                if (response.is_need_evaluation) {
                                    statusLiveData.value = FeedbackStatus.READY
                                } else {
                                    statusLiveData.value = FeedbackStatus.NOTHING
                                }
                                if (response.is_need_evaluation) {
                                    val isNeedEvaluation: Boolean = response.is_need_evaluation
                                    // A null dimension list is logged as 0 dimensions.
                                    val dimensionList = response.evaluation_config.evaluation_dimension_list
                                    NpyFeedbackLog.logRequest(
                                        true,
                                        isNeedEvaluation,
                                        (if ((dimensionList != null)) (dimensionList.size) else 0),
                                    )
                                } else {
                                    NpyFeedbackLog.logRequest(true, response.is_need_evaluation)
                                }
                                // The monitor gets 0 for any successful request, whether or not
                                // evaluation is needed, and the error callback sends 1.
                                ESDKMonitor.sendEvent(
                                    "classroom_feedback_service",
                                    JSONObject().put("feedback_get_config_result", 0),
                                    null,
                                )
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(error: Throwable) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(error), this, patchRedirect, false, 13867)
                                    .isSupported
                            ) {
                                statusLiveData.value = FeedbackStatus.ERROR
                                NpyFeedbackLog.logRequest(false)
                                ESDKMonitor.sendEvent(
                                    "classroom_feedback_service",
                                    JSONObject().put("feedback_get_config_result", 1),
                                    null,
                                )
                            }
                        }
                    },
                )
        }
    }

    companion object {

        /**
         * Read by every PatchProxy.proxy call in this class, including those in the anonymous
         * consumers, which pass the consumer itself as the receiver.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
