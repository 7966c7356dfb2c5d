/*
 * Implements SubmitCommentApi by fetching data over the network and then opening feedback screens.
 * launchFeedback requests an enter-classroom response for the room. When errNo is 0, it passes the
 * room id, the context and the returned auth token to ClassroomFeedbackDelegate.launchFeedback.
 * launchFeedbackResult fetches class comment info and passes its comment detail to
 * ClassroomFeedbackDelegate.launchFeedbackResult. Both requests subscribe on
 * PrekScheduler.network() with no observeOn here, and for each request, non-zero errNo results and
 * thrown errors are only logged.
 */
package com.dalridex.live.submit_comment

import android.content.Context
import com.bytedance.npy_student_api.v1_enter_classroom.Pb_NpyStudentApiEnterClassroomV1
import com.bytedance.npy_student_api.v1_get_class_comment_info.Pb_NpyStudentApiGetClassCommentInfoV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.feedback.ClassroomFeedbackDelegate
import com.dalridex.live.submit_comment_api.SubmitCommentApi
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

class SubmitCommentPlugin : SubmitCommentApi {

    companion object {
        /**
         * All four handlers log under this tag.
         */
        const val TAG = "ClassroomPlugin"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The Disposable returned by subscribe is not kept, so nothing here cancels the request. The
     * handler keeps its context until the stream ends.
     */
    override fun launchFeedback(roomId: String, context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(roomId, context), this, changeQuickRedirect, false, 23763).isSupported) {
            return
        }
        val request = Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request()
        request.roomId = roomId
        request.type = 5
        StudentApiRx.getEnterClassroom()
                .invoke(request)
                .subscribeOn(PrekScheduler.network())
                .subscribe(EnterClassroomResponseHandler(roomId, context), EnterClassroomErrorHandler)
    }

    override fun launchFeedbackResult(classId: String, context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(classId, context), this, changeQuickRedirect, false, 23764).isSupported) {
            return
        }

        val request = Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Request()
        request.classId = classId
        StudentApiRx.getClassCommentInfo()
                .invoke(request)
                .subscribeOn(PrekScheduler.network())
                .subscribe(CommentInfoResponseHandler(context), CommentInfoErrorHandler)
    }

    /**
     * Carries roomId and context from the launchFeedback call, so the asynchronous response can be
     * tied back to them.
     */
    private class EnterClassroomResponseHandler(
            val roomId: String,
            val context: Context
    ) : Consumer<Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response> {

        override fun accept(response: Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response) {
            handleEnterResponse(response)
        }

        private fun handleEnterResponse(response: Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response) {
            if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 23765).isSupported) {
                return
            }

            // Any non-zero errNo logs errNo and errTips, and no screen opens.
            if (response.errNo == 0) {
                LogDelegator.i(TAG, "提交评论获取成功")
                ClassroomFeedbackDelegate.launchFeedback(
                        roomId,
                        context,
                        response.data.authToken
                )
            } else {
                LogDelegator.e(TAG, "提交评论获取token失败, errno: ${response.errNo}, errTips: ${response.errTips}")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A stateless singleton, so one instance serves every launchFeedback call.
     */
    private object EnterClassroomErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, EnterClassroomErrorHandler.changeQuickRedirect, false, 23766).isSupported) {
                return
            }

            LogDelegator.e(TAG, "提交评论获取token失败: $throwable")
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only the context is kept, because classId is not needed once the request is sent.
     */
    private class CommentInfoResponseHandler(
            val context: Context
    ) : Consumer<Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Response> {

        override fun accept(response: Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Response) {
            handleCommentInfoResponse(response)
        }

        private fun handleCommentInfoResponse(response: Pb_NpyStudentApiGetClassCommentInfoV1.GetClassCommentInfoV1Response) {
            if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 23767).isSupported) {
                return
            }

            if (response.errNo == 0) {
                LogDelegator.i(TAG, "获取评论信息成功: ${response.data?.commentInfo?.commentDetail.orEmpty()}")
                // A null data, commentInfo or commentDetail becomes an empty string through
                // orEmpty. So on errNo 0 the result screen still opens, even with no detail.
                ClassroomFeedbackDelegate.launchFeedbackResult(
                        response.data?.commentInfo?.commentDetail.orEmpty(),
                        context
                )
            } else {
                LogDelegator.e(TAG, "获取评论信息失败, errno: ${response.errNo}, errTips: ${response.errTips}")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A stateless singleton shared by every launchFeedbackResult call. It reports failures only
     * through the log.
     */
    private object CommentInfoErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 23768).isSupported) {
                return
            }

            LogDelegator.e(TAG, "获取评论信息失败: $throwable")
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
