/*
 * Tracks classroom sign-in by turning keyed "fsm" and "sign_statistic" messages into values on
 * four BehaviorSubjects that callers subscribe to. Fsm messages are mapped to a SignInState on a
 * main-scope coroutine, and room status is published alongside it. The nested consumers are Rx
 * callbacks for submit and record requests. They log each outcome, report submit results to the
 * monitor, and push a SignInResultWrapper into the result subject when a request succeeds.
 */
package com.edu.classroom.signin

import android.os.Bundle
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.signin.api.SignInLog
import com.edu.classroom.signin.api.SignInRepository
import com.edu.classroom.signin.interfaces.SignInManager
import com.edu.classroom.signin.state.SignInResult
import com.edu.classroom.signin.state.SignInResultWrapper
import com.edu.classroom.signin.state.SignInState
import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.signin.GetUserSignRecordResponse
import edu.drariza.signin.SignStatistic
import edu.drariza.signin.SubmitSignResponse
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SignInManagerImpl constructor(
    private var messageDispatcher: MessageDispatcher,
    private var signInRepo: SignInRepository
) : SignInManager, CoroutineScope {

    /**
     * Coroutines started in handleFsm run on MainScope's main dispatcher, so state and room-status
     * subjects are updated on the main thread.
     */
    override val coroutineContext: CoroutineContext = MainScope().coroutineContext

    private val signInStateSubject: BehaviorSubject<SignInState> = BehaviorSubject.create()
    private val roomStatusSubject: BehaviorSubject<Fsm.RoomStatus> = BehaviorSubject.create()
    /**
     * Unlike the other three subjects, this one gets no initial value, so subscribers see nothing
     * until the first sign_statistic message arrives.
     */
    private val statisticSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    private val signInResultSubject: BehaviorSubject<SignInResultWrapper> = BehaviorSubject.create()

    init {
        // Seeding happens before the observers are registered, so subscribers always get a default
        // state, an empty result and Unknown room status first.
        signInStateSubject.onNext(SignInState.UNSPECIFIED)
        signInResultSubject.onNext(SignInResultWrapper())
        roomStatusSubject.onNext(Fsm.RoomStatus.Unknown)
        messageDispatcher.addKeyedObserver("fsm", object :
            MessageObserver<Fsm> {
            override fun onMessage(message: Fsm) {
                // The safe call skips a message that arrives as null despite the non-null
                // parameter type.
                message?.apply {
                    handleFsm(this)
                }
            }
        })
        messageDispatcher.addKeyedObserver("sign_statistic", object :
            MessageObserver<SignStatistic> {
            override fun onMessage(message: SignStatistic) {
                message?.apply {
                    handleStatistic(this)
                }
            }
        })
    }

    /**
     * These getters return the subjects themselves, not read-only views, so callers can also emit
     * into them.
     */
    fun getSignInStateSubject() = signInStateSubject

    fun getRoomStatusSubject() = roomStatusSubject

    fun getStatisticSubject() = statisticSubject

    fun getSignInResultSubject() = signInResultSubject

    private fun handleStatistic(statistic: SignStatistic) {
        statisticSubject.onNext(statistic)
    }

    private fun handleFsm(fsm: Fsm) {
        launch {
            // SignOn and SignOff map directly; every other field status falls back to UNSPECIFIED.
            val status = when (fsm.sign.status) {
                FsmField.FieldStatus.SignOn -> SignInState.SIGN_ON
                FsmField.FieldStatus.SignOff -> SignInState.SIGN_OFF
                else -> SignInState.UNSPECIFIED
            }
            // Only a change is logged, but the state is emitted every time, so subscribers also
            // receive repeated identical states.
            if (signInStateSubject.value != status) {
                SignInLog.info("current_sign_state $status")
            }
            signInStateSubject.onNext(status)
            roomStatusSubject.onNext(fsm.room_status)
        }
    }

    /**
     * startTime has to come from RealTime.now() when the submit begins, so that the logged
     * duration and trace id use the same clock.
     */
    private class SubmitSignInConsumer(
        private val signInManager: SignInManagerImpl,
        private val startTime: Long
    ) : Consumer<SubmitSignResponse> {

        override fun accept(response: SubmitSignResponse) {
            onSubmitSuccess(response)
        }

        private fun onSubmitSuccess(response: SubmitSignResponse) {
            SignInLog.info("submit_sign_result",
                Bundle().apply {
                    putString("trace_id", QualityMonitor.formatTraceId(startTime))
                    putInt("status", 0)
                    putLong("duration", RealTime.now() - startTime)
                })

            // Status 0 marks success in both the log bundle and the monitor event, matching the
            // negative codes used by the error consumer.
            val lfParams = org.json.JSONObject().put("submit_sign_result", 0)
            ESDKMonitor.sendEvent("classroom_signin_service", lfParams)
            SignInLog.reportSubmitSuccess()
            // Publishes Committed together with the server's stimulate_content for display.
            signInManager.signInResultSubject.onNext(SignInResultWrapper(SignInResult.Committed, response.stimulate_content))
        }
    }

    private class SubmitSignInErrorConsumer(private val startTime: Long) : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            onSubmitError(throwable)
        }

        private fun onSubmitError(throwable: Throwable) {
            // Server errors give -2; any other error gives -1 when a network is available and -3
            // when it is not, e.g. a timeout while offline reports -3.
            val status = when (throwable) {
                is ApiServerException -> -2
                else -> if (NetworkUtils.isNetworkAvailable(ClassroomConfig.get().context)) -1 else -3
            }
            SignInLog.info("submit_sign_result", Bundle().apply {
                putInt("status", status)
                putLong("duration", RealTime.now() - startTime)
            })

            val lfParams = org.json.JSONObject().put("submit_sign_result", status)
            ESDKMonitor.sendEvent("classroom_signin_service", lfParams)
            // A failed submit leaves signInResultSubject unchanged, so subscribers keep the
            // previous result.
            SignInLog.reportSubmitFailure()
        }
    }

    private class GetSignInRecordConsumer(private val signInManager: SignInManagerImpl) : Consumer<GetUserSignRecordResponse> {
        override fun accept(response: GetUserSignRecordResponse) {
            onSignRecordResponse(response)
        }

        private fun onSignRecordResponse(response: GetUserSignRecordResponse) {
            // A null has_submitted fails the == true check and is treated as UnCommitted.
            signInManager.signInResultSubject.onNext(
                if (response.has_submitted == true)
                    SignInResultWrapper(SignInResult.Committed)
                else
                    SignInResultWrapper(SignInResult.UnCommitted))
            SignInLog.info("get_sign_record_success ${response.has_submitted}")
        }
    }

    /**
     * Holds no state, so a single shared object serves every record request.
     */
    private object GetSignInRecordErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onSignRecordError(throwable)
        }

        private fun onSignRecordError(throwable: Throwable) {
            SignInLog.info("get_sign_record_error ${throwable.message}")
        }
    }
}
