/*
 * Opens the live classroom, a class replay or the equipment check, each after fetching an entry
 * token with the same enter-classroom request. The three differ only in the request's type field
 * and in which delegate receives the result. Each launch method builds the request, runs it on the
 * network scheduler and subscribes a pair of consumers. One consumer checks errNo and passes the
 * token, plus the room id for live and replay, to the living, playback or equipment delegate. The
 * other logs transport errors. Only the live path reports to a ClassroomCallback and shows a
 * dialog on failure.
 */
package com.dalridex.live.classroom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.npy_student_api.v1_enter_classroom.Pb_NpyStudentApiEnterClassroomV1
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.api.StudentApiRx
import com.dalridex.live.classroom_api.ClassroomApi
import com.dalridex.live.classroom_api.ClassroomCallback
import com.dalridex.live.equipment.ClassroomEquipmentDelegate
import com.dalridex.live.living.ClassroomLivingDelegate
import com.dalridex.live.playback.ClassroomPlaybackDelegate
import com.dalridex.live.ui.dialog.CommonDialog2
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

class ClassroomPlugin : ClassroomApi {

    companion object {

        /**
         * Log tag shared by the plugin and all its nested consumers.
         */
        const val TAG = "ClassroomPlugin"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun launchLiveClassRoom(classId: String, enterFrom: String,context:Context,callback: ClassroomCallback?) {
        // When PatchProxy reports the call as supported, no request is sent and the callback is
        // never invoked.
        if (PatchProxy.proxy(
                arrayOf(classId, enterFrom,context,callback),
                this,
                changeQuickRedirect,
                false,
                19986
            ).isSupported
        ) {
            return
        }

        val request = Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request()
        request.classId = classId
        // The live path sends type 1, replay sends 2 and the equipment check sends 4. All three
        // get the same response shape back.
        request.type = 1

        // The request runs on the network scheduler and results are delivered on the main
        // scheduler, so the consumer can show a dialog and start the classroom UI.
        StudentApiRx.getEnterClassroom()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .observeOn(PrekScheduler.main())
            .subscribe(
                EnterClassroomConsumer(callback, enterFrom, context),
                EnterClassroomErrorConsumer(callback)
            );

    }

    /**
     * Keeps the caller's callback, entry source and context until the response arrives.
     */
    private class EnterClassroomConsumer(private val callback: ClassroomCallback?,
                                         private val enterFrom: String,
                                         private val context:Context): Consumer<Any> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: Any) {
            // A response of any other type throws ClassCastException here. RxJava's lambda
            // observer then passes it to the error consumer, so the callback receives false.
            handleResponse(response as Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response)
        }

        fun handleResponse(response: Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response) {
            // Each consumer method checks PatchProxy against its own companion field. A supported
            // result drops the response without a callback or a launch.
            if (PatchProxy.proxy(
                    arrayOf(response),
                    this,
                    changeQuickRedirect,
                    false,
                    19991
                ).isSupported
            ) {
                return
            }
            // errNo 0 means the token was issued. Any other value is a server-side refusal and is
            // handled without throwing.
            if (response.errNo == 0) {
                //获取成功 打开直播教室
                LogDelegator.i(TAG, "打开教室token获取成功")
                if(callback != null){
                    // Success is reported before the living delegate is asked to start the
                    // classroom.
                    callback.onResult(true)
                }
                // Room id and token come from the response; enterFrom and context come from the
                // original launch call.
                ClassroomLivingDelegate.launchLiveClassRoom(response.data.roomId,response.data.authToken,enterFrom,context)
            } else {
                //获取失败 不应该是异常
                LogDelegator.e(
                    TAG,
                    "打开教室token获取失败, errno: " + response.errNo + ", errTips: " + response.errTips
                )
                if(callback != null){
                    callback.onResult(false)
                }
                // A dialog needs an Activity, so a plain Context gets only the false callback and
                // the log.
                if(context is Activity){
                    // A null or empty errTips falls back to the generic service-error title.
                    // Otherwise the server's text becomes the title.
                    CommonDialog2.Builder()
                        .setTitle(if (TextUtils.isEmpty(response.errTips)) "服务异常，请稍后再试" else response.errTips)
                        .setConfirmText("我知道了")
                        .setConfirmListener { dialog -> dialog.dismiss() }
                        .build(context)
                        .show()
                }
            }
        }
    }

    /**
     * Holds the same callback as the success consumer, so a transport or parsing failure also
     * reports false. Unlike an errNo failure, it shows no dialog.
     */
    private class EnterClassroomErrorConsumer(var callback: ClassroomCallback?): Consumer<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(throwable: Any) {
            // RxJava's error consumer only receives Throwables, so this cast holds.
            handleError(throwable as Throwable)
        }

        fun handleError(e: Throwable?) {
            if (PatchProxy.proxy(
                    arrayOf(e),
                    this,
                    changeQuickRedirect,
                    false,
                    19993
                ).isSupported
            ) {
                return
            }
            //获取失败
            LogDelegator.e(TAG, "打开教室token获取失败: $e")
            // With no callback, the failure is only logged.
            if(callback != null){
                callback?.onResult(false)
            }
        }
    }

    /**
     * Replay launch takes no callback, so the caller learns of a failure only through the log.
     */
    override fun launchPlaybackClassRoom(classId: String, enterFrom: String,context:Context) {
        if (PatchProxy.proxy(
                arrayOf(classId, enterFrom,context),
                this,
                changeQuickRedirect,
                false,
                19987
            ).isSupported
        ) {
            return
        }
        val request = Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request()
        request.classId = classId
        request.type = 2

        // Each replay launch creates a new PlaybackConsumer carrying its own enterFrom and
        // context. The error side reuses the single PlaybackErrorConsumer.
        StudentApiRx.getEnterClassroom()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(
                PlaybackConsumer(enterFrom, context),
                PlaybackErrorConsumer
            );
    }

    /**
     * Needs only a context.
     */
    override fun launchCheckDevice(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                19988
            ).isSupported
        ) {
            return
        }

        val request = Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Request()
        // No classId is set; the response's token alone is enough to open the equipment check.
        request.type = 4

        StudentApiRx.getEnterClassroom()
            .invoke(request)
            .subscribeOn(PrekScheduler.network())
            .subscribe(
                EquipmentCheckConsumer(context),
                EquipmentErrorConsumer
            );
    }


    /**
     * Only authToken is read from the response; roomId is not used for the equipment check.
     */
    private class EquipmentCheckConsumer(val context: Context): Consumer<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: Any) {
            handleResponse(response as Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response)
        }

        /**
         * An errNo failure is logged and nothing is shown to the user.
         */
        fun handleResponse(response: Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response) {
            if (PatchProxy.proxy(
                    arrayOf(response),
                    this,
                    changeQuickRedirect,
                    false,
                    19989
                ).isSupported
            ) {
                return
            }
            if (response.errNo == 0) {
                //获取成功 打开设备检测
                LogDelegator.i(TAG, "打开设备检测token获取成功")
                ClassroomEquipmentDelegate.launchCheckEquipment(context, response.data.authToken)
            } else {
                //获取失败 不应该是异常
                LogDelegator.e(
                    TAG,
                    "打开设备检测token获取失败, errno: " + response.errNo + ", errTips: " + response.errTips
                )
            }
        }
    }

    /**
     * A singleton because it keeps no per-call state. Failures are logged and nothing else
     * happens.
     */
    private object EquipmentErrorConsumer: Consumer<Any> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Any) {
            handleError(throwable as Throwable)
        }

        fun handleError(e: Throwable?) {
            if (PatchProxy.proxy(
                    arrayOf(e),
                    this,
                    changeQuickRedirect,
                    false,
                    19990
                ).isSupported
            ) {
                return
            }
            //获取失败
            LogDelegator.e(TAG, "打开设备检测token获取失败: $e")
        }
    }

    /**
     * Carries the entry source and context to the playback delegate. It has no callback, so an
     * errNo failure is only logged.
     */
    private class PlaybackConsumer(
        private val enterFrom: String,
        private val context: Context
    ): Consumer<Any> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(response: Any) {
            handleResponse(response as Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response)
        }

        /**
         * A supported PatchProxy result means the replay is not opened and nothing is logged.
         */
        fun handleResponse(response: Pb_NpyStudentApiEnterClassroomV1.EnterClassroomV1Response) {
            if (PatchProxy.proxy(
                    arrayOf(response),
                    this,
                    changeQuickRedirect,
                    false,
                    19994
                ).isSupported
            ) {
                return
            }
            if (response.errNo == 0) {
                //获取成功 播放回放
                LogDelegator.i(TAG, "打开回放token获取成功")
                // Takes the same data as the live path: room id and token from the response,
                // enterFrom and context from the launch call.
                ClassroomPlaybackDelegate.launchPlaybackClassRoom(response.data.roomId,response.data.authToken,enterFrom, context)
            } else {
                //获取失败 不应该是异常
                LogDelegator.e(
                    TAG,
                    "打开回放token获取失败, errno: " + response.errNo + ", errTips: " + response.errTips
                )
            }
        }
    }
    /**
     * Stateless like EquipmentErrorConsumer, so one instance serves every replay launch.
     */
    private object PlaybackErrorConsumer: Consumer<Any> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Any){
            handleError(throwable as Throwable)
        }

        /**
         * Takes a nullable Throwable, although accept always passes the cast, non-null value.
         */
        fun handleError(e: Throwable?) {
            if (PatchProxy.proxy(
                    arrayOf(e),
                    this,
                    changeQuickRedirect,
                    false,
                    19995
                ).isSupported
            ) {
                return
            }
            //获取失败
            LogDelegator.e(TAG, "打开回放token获取失败: $e")
        }
    }
}
