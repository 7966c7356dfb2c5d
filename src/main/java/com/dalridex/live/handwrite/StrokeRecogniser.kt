/*
 * Sends strokes to a remote recognition service and reports the outcome to a RecogniseListener.
 * recognise serialises the strokes with user and device data into JSON, RecogniseSource performs
 * the request, and the response is parsed into RecogniseResult and dispatched by status code,
 * while RecogniseErrorHandler takes thrown failures. Each call also appends a trace ID, which
 * clear removes.
 */
package com.dalridex.live.handwrite

import com.bytedance.retrofit2.client.Header
import com.google.gson.Gson
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.handwrite.model.RecogniseResult
import com.dalridex.live.handwrite.model.Stroke
import com.dalridex.live.monitor.ChallengeRecognizeLogger
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 * 调用手写识别服务识别笔迹
 */
class StrokeRecogniser {
    companion object {
        /**
         * Evaluated once when the companion initialises: the test endpoint if isUseBoe is set,
         * otherwise the host from settings, so later settings changes are not seen.
         */
        private val host = if (NpyApkConfigDelegate.isUseBoe) "http://recog-api-test.example/olhwr/math/latin/recog/number"
        else NpySettingsDelegate.calculateAnswerConfig.calculate_host
    }
    private val gson = Gson()
    private val traceIds = ArrayList<String>()

    fun recognise(strokeList: List<Stroke>, onRecogniseListener: RecogniseListener) {
        // Fires on the caller's thread before the request is built.
        onRecogniseListener.onRecogniseStart()
        // Only the hash of the user ID is sent, and a null server device ID is replaced by an
        // empty string.
        val rp = RecogniserPackage(strokeList, GlobalInfoApiDelegate.getUserId().hashCode(),
            NpyApkConfigDelegate.serverDeviceId ?: "", System.currentTimeMillis().toString())
        traceIds.add(rp.trace_id)
        gson.toJson(rp).toByteArray().also {
            Observable.create(RecogniseSource(it))
                .subscribeOn(PrekScheduler.network())
                .observeOn(PrekScheduler.main())
                .subscribe(object : Consumer<String> {
                    @Throws(Exception::class)
                    override fun accept(s: String) {
                        handleResponse(s)
                    }

                    // An exception thrown here, such as from a malformed reply, is passed by
                    // RxJava to RecogniseErrorHandler instead of reaching the listener's success
                    // path.
                    private fun handleResponse(s: String) {
                        val recogniseResult = gson.fromJson(s, RecogniseResult::class.java)
                        // Status 0 is success; any other code is logged with the server message
                        // and reported as a RecogniseException carrying that code.
                        if (recogniseResult.status_code == 0) {
                            ChallengeRecognizeLogger
                                .logChallengeRecognize(0, "", 1)
                            onRecogniseListener.onRecogniseSuccess(recogniseResult)
                        } else {
                            ChallengeRecognizeLogger.logChallengeRecognize(
                                recogniseResult.status_code,
                                recogniseResult.status_message, 0
                            )
                            onRecogniseListener.onRecogniseError(
                                RecogniseException(
                                    recogniseResult.status_code,
                                    recogniseResult.status_message
                                )
                            )
                        }
                    }
                }, RecogniseErrorHandler(onRecogniseListener))
        }

    }



    fun clear() {
        traceIds.clear()
    }

    /**
     * Blocks on the request when subscribed and emits the response body as one string; an
     * exception thrown by the client becomes onError.
     */
    class RecogniseSource(private val bytes: ByteArray) : ObservableOnSubscribe<String> {
        override fun subscribe(emitter: ObservableEmitter<String>) {
            val response = RecogniseClient.requestRecognise(
                host,
                bytes,
                listOf(Header("x-app", "npy"))
            )
            emitter.onNext(response)
        }
    }

    class RecogniseErrorHandler(private val listener: RecogniseListener) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            // Only messages containing TIMED_OUT are logged, with code -999; every error, timeout
            // or not, then reaches the listener.
            if (t.message?.contains("TIMED_OUT") == true) {
                ChallengeRecognizeLogger.logChallengeRecognize(
                    -999,
                    "手写识别接口请求超时",
                    0
                )
            }
            listener.onRecogniseError(t)
        }

    }

}
