package com.edu.npy.room.help.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.help.bean.GetFeedbackStatusRequest
import com.edu.npy.room.help.bean.GetFeedbackStatusResponse
import edu.drariza.common.FeedbackStatus
import edu.drariza.common.UserRoomRole
import io.reactivex.Single

/**
 * The student's help (in-room feedback) state, shared by the help dialog, the title bar, the live
 * fragment and the live view model: the current feedback status, who started the help and whether
 * the help page is open.
 */
object HelpStateManager {

    interface HelpApi {
        @POST("/classroom/tools/feedback/v1/get_feedback_status/")
        fun getFeedbackStatus(@Body request: GetFeedbackStatusRequest): Single<GetFeedbackStatusResponse>
    }

    val feedbackStatusLiveData = MutableLiveData<FeedbackStatus>(FeedbackStatus.FeedbackStatusUnknown)

    private var promoter: UserRoomRole = UserRoomRole.UserRoomRoleUnknown
    private var updatedByMessage = false
    private var helpShowing = false
    private var inRoom = true

    private val api: HelpApi by lazy {
        ClassroomConfig.getInstance().getApiServiceFactory().create(HelpApi::class.java)
    }

    fun getFeedbackStatus(): LiveData<FeedbackStatus> = feedbackStatusLiveData

    /** Asks the server for the room's feedback status; Claimed is shown as Processing. */
    fun getHelpStatus(roomId: String): Single<FeedbackStatus> {
        val request = GetFeedbackStatusRequest.Builder().room_id(roomId).build()
        return api.getFeedbackStatus(request).map { response ->
            val status = response.feedback_status ?: FeedbackStatus.FeedbackStatusUnknown
            if (status == FeedbackStatus.FeedbackStatusClaimed) FeedbackStatus.FeedbackStatusProcessing else status
        }
    }

    fun setPromoter(role: UserRoomRole) {
        promoter = role
    }

    fun getRole(): UserRoomRole = promoter

    fun getProcessorRole(): UserRoomRole = promoter

    fun setUpdatedByMessage(byMessage: Boolean) {
        updatedByMessage = byMessage
    }

    fun setHelpShowing(showing: Boolean) {
        helpShowing = showing
    }

    /** True while the help page of the help dialog is open. */
    fun isOpen(): Boolean = helpShowing

    /** True while a help request is being processed. */
    fun isHelping(): Boolean = feedbackStatusLiveData.value == FeedbackStatus.FeedbackStatusProcessing

    fun setInRoom(inRoom: Boolean) {
        this.inRoom = inRoom
    }

    /** Tips are shown for a status that a message brought while the student is in the room. */
    fun shouldShowTips(): Boolean = inRoom && updatedByMessage

    fun reset() {
        feedbackStatusLiveData.value = FeedbackStatus.FeedbackStatusUnknown
        promoter = UserRoomRole.UserRoomRoleUnknown
        updatedByMessage = false
        helpShowing = false
    }
}
