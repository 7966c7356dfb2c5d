/*
 * Turns classroom "fsm" messages into a stream of envelope states for the UI and records timing
 * and outcome events for each envelope. Each message is decoded off the main thread, and its
 * envelope id decides whether a new trace starts. An On status then looks up whether the user
 * already received that envelope, first in a local cache and then through the repository, and
 * publishes the answer. An Off status publishes OFF straight away. A separately fetched batter
 * config can hold back all publishing when forceConfig is set. Receive calls, record lookups and
 * signal handling share lastTraceId, requestStartMs and the result cache, so each event is logged
 * under the current trace and measured from the last receive request.
 */
package com.edu.classroom.envelope.manager

import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.envelope.api.EnvelopeConfig
import com.edu.classroom.envelope.api.EnvelopeData
import com.edu.classroom.envelope.api.EnvelopeInfo
import com.edu.classroom.envelope.api.EnvelopeLog
import com.edu.classroom.envelope.api.EnvelopeManager
import com.edu.classroom.envelope.api.EnvelopeRepository
import com.edu.classroom.envelope.api.EnvelopeState
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.MessageObserver
import com.edu.classroom.room.module.EnterRoomInfo

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException

import edu.drariza.common.Fsm
import edu.drariza.common.FsmField
import edu.drariza.envelope.BatterEnvelopeConfig
import edu.drariza.envelope.CurrencyType
import edu.drariza.envelope.EnvelopeBarrageListResponse
import edu.drariza.envelope.EnvelopeFsmData
import edu.drariza.envelope.EnvelopeGetConfigResponse
import edu.drariza.envelope.EnvelopeReceiveResponse
import edu.drariza.envelope.EnvelopeType
import edu.drariza.envelope.EnvelopeUserRecordResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Coroutines started here run in MainScope, so code in launch resumes on the main dispatcher after
 * each withContext hop. The empty enterRoom and exitRoom hooks are open for subclasses.
 */
open class EnvelopeManagerImpl(
    val roomId: String,
    messageDispatcher: MessageDispatcher,
    private val envelopeRepo: EnvelopeRepository
) : EnvelopeManager, CoroutineScope by MainScope() {

    /**
     * Keeps config requests from overlapping: doOnSubscribe sets it and doFinally clears it.
     */
    private var configRequesting: Boolean = false
    /**
     * Stays null until a config response carries a batter config. Once it is set, getBatterRecord
     * makes no further requests.
     */
    private var batterConfig: BatterEnvelopeConfig? = null
    private var configDisposable: Disposable? = null
    /**
     * While a record request is in flight, getSignInRecordInner returns null and skips its
     * callback, so an On message arriving then publishes nothing.
     */
    private var signInRecordLoading = false
    /**
     * Holds the latest published state and replays it to new subscribers. handleFsm also reads its
     * value to compare envelope ids.
     */
    val envelopeInfoSubject: BehaviorSubject<EnvelopeInfo> = BehaviorSubject.create<EnvelopeInfo>()
    /**
     * hide() stops callers of observeEnvelopeInfo from casting back to the subject and pushing
     * values.
     */
    private val envelopeInfoStream: Observable<EnvelopeInfo> = envelopeInfoSubject.hide()
    private var envelopeConfig = EnvelopeConfig()
    private var compositeDisposable = CompositeDisposable()
    /**
     * Keyed by envelope id. A successful record lookup or receive call writes to it, and no code
     * here removes entries.
     */
    private var receiveResultCache: HashMap<String, EnvelopeResult> =
        hashMapOf<String, EnvelopeResult>()
    /**
     * Empty means no signal trace is open. It is set when a new envelope id arrives and cleared
     * after a failed record lookup.
     */
    private var lastTraceId: String = ""
    /**
     * Reset only when a receiveEnvelope call subscribes. Record-lookup durations are therefore
     * measured from the last receive request, or from construction if there was none.
     */
    private var requestStartMs: Long = RealTime.currentTimeMillis()

    override fun observeEnvelopeInfo(): Observable<EnvelopeInfo> {
        return envelopeInfoStream
    }

    /**
     * fromAction defers enterRoom until subscription, and anything it throws reaches the
     * subscriber as onError.
     */
    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        return Completable.fromAction(
            Action {
                enterRoom()
            }
        )
    }

    override fun onExitRoom(): Completable {
        return Completable.fromAction(
            Action {
                exitRoom()
            }
        )
    }

    open fun enterRoom() {
    }

    open fun exitRoom() {
    }

    /**
     * Registers for "fsm" messages and starts the config fetch during construction, so the config
     * can already be loaded when the first On message arrives.
     */
    init {
        messageDispatcher.registerObserver("fsm", object : MessageObserver<Fsm> {
            override fun onMessage(message: Fsm) {
                if (message != null) {
                    handleFsm(message)
                }
            }
        })
        getBatterRecord()
    }

    /**
     * Each message gets its own coroutine. Decoding runs on Dispatchers.Default, and the rest runs
     * back on the main dispatcher.
     */
    private fun handleFsm(message: Fsm) {
        launch {
            // Retries the config fetch on every message while no batter config has been stored.
            getBatterRecord()
            val fsmData = withContext(Dispatchers.Default) { EnvelopeFsmData.ADAPTER.decode(message.envelope.data) }
            val id = fsmData.envelop_id
            // Messages without an envelope id are dropped before any state or trace changes.
            if (id.isNullOrEmpty()) {
                return@launch
            }
            // A trace starts only for the first signal, or for an id that differs from the one
            // currently published. For example, On then Off for envelope A logs one signal, while
            // a later On for B logs another.
            if (lastTraceId == "") {
                lastTraceId = QualityMonitor.formatTraceId(RealTime.currentTimeMillis())
                onEnvelopeSignalReceive(fsmData.toEnvelopeData())
            } else if (id != envelopeInfoSubject.value?.data?.envelopeId) {
                lastTraceId = QualityMonitor.formatTraceId(RealTime.currentTimeMillis())
                onEnvelopeSignalReceive(fsmData.toEnvelopeData())
            }
            // The subject still holds the previous message's state at this point. So when a new id
            // arrives while the old envelope was published and not OFF, pending lookups for the
            // old one are cancelled.
            if (fsmData.envelop_id != envelopeInfoSubject.value?.data?.envelopeId &&
                envelopeInfoSubject.value?.state != EnvelopeState.OFF &&
                !envelopeInfoSubject.value?.data?.envelopeId.isNullOrEmpty()) {
                EnvelopeLog.error("receive bad case: last envelope not closed ${fsmData.envelop_id}")
                compositeDisposable.clear()
            }
            when (message.envelope?.status) {
                FsmField.FieldStatus.EnvelopeOn -> {
                    // For a cached id the callback runs synchronously and null is returned.
                    // Otherwise it runs when the network lookup succeeds. The returned Disposable
                    // is added so that an Off message, or a new envelope, can cancel the lookup.
                    getSignInRecordInner(roomId, fsmData.envelop_id) {
                        // When forceConfig is set and no batter config has loaded, the state is
                        // only logged and never published.
                        if (envelopeConfig.forceConfig && batterConfig == null) {
                            EnvelopeLog.info("envelope info intercepted: $roomId ${fsmData.envelop_id} ${envelopeConfig.forceConfig} ${batterConfig == null} ${it}")
                        } else {
                            EnvelopeLog.info("send envelope info to ui layer: $roomId ${fsmData.envelop_id} $it")
                            envelopeInfoSubject.onNext(
                                EnvelopeInfo(it, fsmData.toEnvelopeData())
                            )
                        }
                    }?.apply {
                        compositeDisposable.add(this)
                    }
                }
                // Off does not consult the user record. It publishes OFF directly, unless the same
                // forceConfig gate holds it back.
                FsmField.FieldStatus.EnvelopeOff -> {
                    if (envelopeConfig.forceConfig && batterConfig == null) {
                        EnvelopeLog.info("envelope info intercepted: $roomId ${fsmData.envelop_id} ${envelopeConfig.forceConfig} ${batterConfig == null} EnvelopeState.OFF")
                    } else {
                        EnvelopeLog.info("send envelope info to ui layer: $roomId ${fsmData.envelop_id} EnvelopeState.OFF")
                        envelopeInfoSubject.onNext(
                            EnvelopeInfo(EnvelopeState.OFF, fsmData.toEnvelopeData())
                        )
                    }
                    // clear() disposes pending lookups but leaves the composite usable for the
                    // next envelope, unlike dispose().
                    compositeDisposable.clear()
                }
                else -> {
                    EnvelopeLog.error("receive_wrong_fsm_state: ${message.envelope?.status}")
                }
            }
        }
    }

    private fun getBatterRecord() {
        if (batterConfig == null && !configRequesting) {
            // Drops any earlier config subscription before the reference is replaced.
            configDisposable?.run {
                if (!isDisposed) {
                    dispose()
                }
            }
            // Work happens in the doOn callbacks. The empty subscriber consumers keep errors from
            // reaching RxJava's global error handler. A response without a batter config leaves
            // the field null, so a later message retries.
            configDisposable = getEnvelopeConfig(roomId)
                .doOnSubscribe(Consumer { configRequesting = true })
                .doOnSuccess(Consumer {
                    if (it.batter_envelopeConfig != null) {
                        EnvelopeLog.info("envelope config download success")
                        batterConfig = it.batter_envelopeConfig
                    } else {
                        EnvelopeLog.error("envelope config is null")
                    }
                })
                .doOnError(Consumer {
                    EnvelopeLog.error("envelope config request error ${it.message}")
                })
                .doFinally(Action {
                    configRequesting = false
                })
                .subscribe(Consumer {}, Consumer {})
        }
    }

    /**
     * Open so a subclass can supply the config from another source.
     */
    open fun getEnvelopeConfig(
        roomId: String,
    ): Single<EnvelopeGetConfigResponse> {
        return envelopeRepo.getEnvelopeConfig(roomId)
    }

    override fun getEnvelopeUserRecord(
        envelopeId: String
    ): Single<EnvelopeUserRecordResponse> {
        return envelopeRepo.getEnvelopeUserRecord(roomId, envelopeId)
    }

    /**
     * Resolves the user's received state for one envelope and passes it to the callback. It
     * returns null when a lookup is already running or the answer is cached. A cached UNSPECIFIED
     * counts as a miss and goes to the network.
     */
    private fun getSignInRecordInner(
        roomId: String,
        envelopeId: String,
        callback: ((EnvelopeState) -> Unit)?
    ): Disposable? {
        if (signInRecordLoading) {
            return null
        }
        if (receiveResultCache.containsKey(envelopeId) &&
            receiveResultCache[envelopeId] != EnvelopeResult.UNSPECIFIED) {
            when (receiveResultCache[envelopeId]) {
                EnvelopeResult.RECEIVED -> {
                    callback?.invoke(EnvelopeState.RECEIVED)
                }
                EnvelopeResult.UNRECEIVED -> {
                    callback?.invoke(EnvelopeState.UNRECEIVED)
                }
                else -> {
                    EnvelopeLog.error("read_record_from_local_error: $receiveResultCache")
                }
            }
            return null
        }
        return envelopeRepo.getEnvelopeUserRecord(roomId, envelopeId)
            .doOnSubscribe(Consumer {
                signInRecordLoading = true
            })
            .doOnSuccess(Consumer {
                // A null has_received counts as not received. When it is true, a status 1 event is
                // logged with the received amount, or 0 if absent.
                if (it.has_received == true) {
                    sendEnvelopeOpenLog(
                        lastTraceId,
                        (RealTime.currentTimeMillis() - requestStartMs).toInt(),
                        1,
                        envelopeId,
                        RealTime.currentTimeMillis(),
                        "",
                        it.envelope_receive_info?.receive_amount?.toInt() ?: 0
                    )
                    onReceiveEnvelopeDuration(1, RealTime.currentTimeMillis() - requestStartMs)
                }
                // The cache is written before the callback runs, so a later On message for the
                // same id is answered from the cache without a request.
                receiveResultCache[envelopeId] =
                    if (it.has_received == true) EnvelopeResult.RECEIVED else EnvelopeResult.UNRECEIVED
                EnvelopeLog.info("read_record_from_net: success: ${receiveResultCache[envelopeId]}")
                if (receiveResultCache.containsKey(envelopeId)) {
                    when (receiveResultCache[envelopeId]) {
                        EnvelopeResult.RECEIVED -> {
                            callback?.invoke(EnvelopeState.RECEIVED)
                        }
                        EnvelopeResult.UNRECEIVED -> {
                            callback?.invoke(EnvelopeState.UNRECEIVED)
                        }
                        else -> {
                            EnvelopeLog.error("read_record_from_net: state_error")
                        }
                    }
                }
            })
            .doOnError(Consumer {
                // Errors are not cached, so the next On message for this envelope retries the
                // lookup. Log status is 2 for ApiServerException, -3 for HttpResponseException, -1
                // for CronetIOException and 99 otherwise. The error code is filled only from an
                // ApiServerException's errNo.
                val err = it as? ApiServerException
                sendEnvelopeOpenLog(
                    lastTraceId,
                    (RealTime.currentTimeMillis() - requestStartMs).toInt(),
                    when (it) {
                        is ApiServerException -> {
                            2
                        }
                        is HttpResponseException -> {
                            -3
                        }
                        is CronetIOException -> {
                            -1
                        }
                        else -> {
                            99
                        }
                    },
                    envelopeId,
                    RealTime.currentTimeMillis(),
                    if (it is ApiServerException) { it.errNo.toString() } else { "" },
                    0
                )
                // The monitor status matches the log status except for HttpResponseException,
                // which is sent as -4 here.
                onReceiveEnvelopeDuration(
                    when (it) {
                        is ApiServerException -> {
                            2
                        }
                        is HttpResponseException -> {
                            -4
                        }
                        is CronetIOException -> {
                            -1
                        }
                        else -> {
                            99
                        }
                    }, RealTime.currentTimeMillis() - requestStartMs
                )
                // Clearing the trace means the next message opens a new one, even if it has the
                // same envelope id, because of the empty check in handleFsm.
                lastTraceId = ""
                EnvelopeLog.error("read_record_from_net: error ${it.message} ${err?.errNo}")
            })
            .doFinally(Action {
                // doFinally also runs on dispose, so clearing the composite releases the loading
                // flag as well.
                EnvelopeLog.info("read_record_from_net: finish")
                signInRecordLoading = false
            })
            .subscribe(Consumer {}, Consumer {})
    }


    /**
     * Returns a cold Single, so nothing is sent or timed until the caller subscribes. Side effects
     * do not swallow errors: the caller still sees failures.
     */
    override fun receiveEnvelope(
        roomId: String,
        envelopeId: String,
        type: Int
    ): Single<EnvelopeReceiveResponse> {
        return envelopeRepo.receiveEnvelope(roomId, envelopeId, type)
            .doOnSubscribe(Consumer {
                requestStartMs = RealTime.currentTimeMillis()
            })
            .doOnSuccess(Consumer {
                // Marks the envelope RECEIVED, so any later On message for it publishes RECEIVED
                // without a lookup.
                receiveResultCache[envelopeId] = EnvelopeResult.RECEIVED
                sendEnvelopeOpenLog(
                    lastTraceId,
                    (RealTime.currentTimeMillis() - requestStartMs).toInt(),
                    0,
                    envelopeId,
                    RealTime.currentTimeMillis(),
                    "",
                    it.user_envelope_receive_info?.receive_amount?.toInt() ?: 0
                )
                onReceiveEnvelopeDuration(0, RealTime.currentTimeMillis() - requestStartMs)
            })
            .doOnError(Consumer {
                // Log status is 3 for ApiServerException, -3 for HttpResponseException, -1 for
                // CronetIOException and 99 otherwise. The monitor below uses -4 and -2 for the
                // HTTP and Cronet cases instead.
                sendEnvelopeOpenLog(
                    lastTraceId,
                    (RealTime.currentTimeMillis() - requestStartMs).toInt(),
                    when (it) {
                        is ApiServerException -> {
                            3
                        }
                        is HttpResponseException -> {
                            -3
                        }
                        is CronetIOException -> {
                            -1
                        }
                        else -> {
                            99
                        }
                    },
                    envelopeId,
                    RealTime.currentTimeMillis(),
                    if (it is ApiServerException) { it.errNo.toString() } else { "" },
                    0
                )
                onReceiveEnvelopeDuration(
                    when (it) {
                        is ApiServerException -> {
                            3
                        }
                        is HttpResponseException -> {
                            -4
                        }
                        is CronetIOException -> {
                            -2
                        }
                        else -> {
                            99
                        }
                    }, RealTime.currentTimeMillis() - requestStartMs
                )
            })
    }


    /**
     * Returns the possibly null batter config when forceConfig is set or the app is not in debug
     * mode. In debug mode with forceConfig unset, it throws instead.
     */
    override fun getBatterEnvelopeConfig(roomId: String): BatterEnvelopeConfig? {
        if (envelopeConfig.forceConfig || !ClassroomConfig.get().appProperty.debugMode) {
            return batterConfig
        } else {
            throw Exception("forceConfig == false时，禁止调用该方法")
        }
    }

    override fun getEnvelopeBarrageList(
        roomId: String,
        envelopeId: String,
        offset: Int,
        limit: Int
    ): Single<EnvelopeBarrageListResponse> {
        return envelopeRepo.getEnvelopeBarrageList(roomId, envelopeId, offset, limit)
    }

    /**
     * Missing optional fields become defaults: an unknown envelope or currency type, an empty copy
     * text, and 0 for the send time and index. The id is passed through as is.
     */
    private fun EnvelopeFsmData.toEnvelopeData(): EnvelopeData {
        return EnvelopeData(
            envelopeId = this.envelop_id,
            envelopeType = this.envelope_type ?: EnvelopeType.EnvelopUnknown,
            sendCopy = this.send_copy ?: "",
            currencyType = this.currency_type ?: CurrencyType.CurrencyTypeUnknown,
            sendTsMs = this.send_ts_ms ?: 0,
            envelopeIndex = this.cur_envelope_index ?: 0
        )
    }

    /**
     * Packs one open or receive outcome into a Bundle logged under the
     * "client_stimulate_envelope_open" event, tagged with the current trace id.
     */
    private fun sendEnvelopeOpenLog(
        traceId: String,
        duration: Int,
        status: Int,
        envelopeId: String,
        receiveTs: Long,
        errCode: String,
        receiveAmount: Int
    ) {
        val info = Bundle()
        info.putString("trace_id", traceId)
        info.putInt("duration", duration)
        info.putInt("status", status)
        info.putString("err_code", errCode)
        info.putString("envelope_id", envelopeId)
        info.putLong("receive_ts_ms", receiveTs)
        info.putInt("receive_amount", receiveAmount)
        EnvelopeLog.info("client_stimulate_envelope_open", info)
    }

    /**
     * Always creates a fresh trace id, replacing any value set by the caller. Duration is now
     * minus the server send time, truncated to Int: for a send 1500 ms ago, it is 1500. Types are
     * logged as enum ordinals, so reordering those enums changes the logged numbers.
     */
    private fun onEnvelopeSignalReceive(data: EnvelopeData) {
        lastTraceId = QualityMonitor.formatTraceId(RealTime.currentTimeMillis())
        val info = Bundle()
        info.putInt("duration", (RealTime.currentTimeMillis() - data.sendTsMs).toInt())
        info.putInt("envelope_type", data.envelopeType.ordinal)
        info.putString("envelope_id", data.envelopeId)
        info.putInt("currency_type", data.currencyType.ordinal)
        info.putLong("send_ts_ms", data.sendTsMs)
        info.putString("trace_id", lastTraceId)
        EnvelopeLog.info("client_stimulate_envelope_signal_receive", info)
    }

    /**
     * Sends the status as the category and the elapsed milliseconds as the metric under the
     * "classroom_envelop_service" monitor event.
     */
    private fun onReceiveEnvelopeDuration(status: Int, duration: Long) {
        val category = JSONObject().put("receive_envelope", status)
        val metric = JSONObject().put("envelope_record_duration", duration)
        ESDKMonitor.sendEvent("classroom_envelop_service", category, metric)
    }
}
