/*
 * Sends a room's problem feedback to the backend and serves the list of problem types, both
 * through a FeedbackApi built lazily from ClassroomConfig's Retrofit. Both calls return Singles
 * that fail with FeedbackException when the response carries an error number other than SUCCESS; a
 * null err_no counts as success. The problem list is cached after a successful fetch and reused
 * until a forced refresh. onExitRoom drops the cache, so the next room fetches the list again.
 */
package com.edu.classroom.feedback

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.feedback.api.provider.IFeedbackProvider
import com.edu.classroom.feedback.apiservice.FeedbackApi
import com.edu.classroom.feedback.utils.FeedbackInfoUtils
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.room.module.EnterRoomInfo
import edu.drariza.common.ErrNo
import edu.drariza.feedback.FeedbackType
import edu.drariza.feedback.GetProblemTypeListRequest
import edu.drariza.feedback.GetProblemTypeListResponse
import edu.drariza.feedback.SubmitFeedbackRequestV2
import edu.drariza.feedback.UploadSourceType
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

/**
 * The room's problem feedback: submits a student's report (problem ids, description, evidence
 * keys, contact) to the backend and answers the preset problem list, kept after the first fetch.
 */
class FeedbackProvider(
    private val roomId: String,
    private val dispatcher: MessageDispatcher
) : IFeedbackProvider {

    /**
     * Created on first use, so ClassroomConfig's Retrofit is first read when a request is made.
     */
    private val api: FeedbackApi by lazy { ClassroomConfig.get().retrofit.create(FeedbackApi::class.java) }

    /**
     * Null until the first successful fetch and again after onExitRoom; a failed fetch leaves the
     * previous value in place.
     */
    private var problemList: GetProblemTypeListResponse? = null

    override fun submitProblemV2(
        problemIds: List<Int>,
        desc: String?,
        imageKeys: List<String>?,
        videoKeys: List<String>?,
        account: String?,
        channel: String?,
        type: FeedbackType,
        sourceType: UploadSourceType
    ): Single<String> {
        // account and channel go into extra_info only when non-null; for example, only account
        // "a1" gives {"account":"a1"}, and both null give {}.
        val extra = JSONObject()
        account?.let { extra.put("account", it) }
        channel?.let { extra.put("channel", it) }
        // Null inputs become empty values, and video keys are joined into one comma-separated
        // string, so ["v1","v2"] becomes "v1,v2".
        val request = SubmitFeedbackRequestV2.Builder()
            .app_id(ClassroomConfig.get().appProperty.appId)
            .room_id(roomId)
            .problem_type_id_list(problemIds)
            .problem_desc(desc ?: "")
            .img_url(imageKeys ?: emptyList())
            .record_url(videoKeys?.joinToString(",") ?: "")
            .common_info(FeedbackInfoUtils.getCommonInfo())
            .extra_info(extra.toString())
            .target_uid(ClassroomConfig.get().accountInfo.userId.invoke())
            .feedback_type(type)
            .upload_source_type(sourceType)
            .build()
        return api.submitProblemV2(request).map {
            // A missing err_no is treated as success; otherwise the Single errors with the
            // backend's number and tips.
            if (it.err_no != null && it.err_no != ErrNo.SUCCESS) {
                throw FeedbackException(it.err_no.value, it.err_tips ?: "")
            }
            // A successful reply without a feedback_id still completes, with empty text.
            it.feedback_id ?: ""
        }
    }

    override fun getProblemList(forceRefresh: Boolean): Single<GetProblemTypeListResponse> {
        val cached = problemList
        // Without forceRefresh, a cached list answers at once and no request is sent.
        if (!forceRefresh && cached != null) {
            return Single.just(cached)
        }
        return api.getProblemListAsync(GetProblemTypeListRequest.Builder()
            .app_id(ClassroomConfig.get().appProperty.appId)
            .room_id(roomId)
            .build())
            .map {
                if (it.err_no != null && it.err_no != ErrNo.SUCCESS) {
                    throw FeedbackException(it.err_no.value, it.err_tips ?: "")
                }
                // Only a successful response is cached, because the error path throws before this
                // line.
                problemList = it
                it
            }
    }

    /**
     * Entering the room needs no preparation; the list is fetched on demand.
     */
    override fun onEnterRoom(info: EnterRoomInfo): Completable = Completable.complete()

    override fun onExitRoom(): Completable? {
        // Dropping the cache makes the next getProblemList call go to the backend.
        problemList = null
        return Completable.complete()
    }

    /** The backend refused a feedback call: its error number and tips. */
    class FeedbackException(val errNo: Int, tips: String) : RuntimeException(tips)
}
