/*
 * Base view model that runs Rx requests and reduces their results into MvRx state. A request
 * starts as Loading, and the response interceptor judges each emission as Success or Fail. Errors
 * from the stream or from the reducer also become Fail with a BizException, so the reducer sees
 * every outcome as an Async value. In debug mode each new state is logged.
 */
package com.ss.android.ex.ui.mvrx.core

import android.util.Log
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.error.BizException
import com.ss.android.ex.ui.mvrx.MvRxConfigProxy
import com.ss.android.ex.ui.mvrx.MvrxResponseHandlerProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class BaseMvRxViewModel<S : MvRxState>(
    initialState: S,
    private val debugMode: Boolean = MvRxConfigProxy.isDebug(),
) : com.airbnb.mvrx.BaseMvRxViewModel<S>(
    initialState,
    debugMode,
) {
    /**
     * Lazy, so the subclass's simple name is read only when it is first logged.
     */
    private val tag: String by lazy { javaClass.simpleName }

    init {
        logNewStates()
    }

    private fun logNewStates() {
        // Outside debug mode no state subscription is made at all.
        if(!debugMode) return
        subscribe {
            Log.d(tag, "New State: $it")
        }
    }

    /**
     * Same as [executeSafeMapped] with an identity mapper and no metadata mapper.
     */
    fun <T> executeSafe(observable: Observable<T>, stateReducer: S.(Async<T>) -> S) {
        executeSafeMapped(observable, { it }, null, stateReducer)
    }

    /** The extension form of [executeSafe], for a request chained straight into the state. */
    @JvmName("executeSafeChained")
    fun <T> Observable<T>.executeSafe(stateReducer: S.(Async<T>) -> S) {
        executeSafe(this, stateReducer)
    }

    /**
     * Turns each response into a success or a failure through the response interceptor and reduces it into
     * the state; errors of the stream or of the reducer itself are reduced as failures.
     */
    fun <T, V> executeSafeMapped(
        observable: Observable<T>,
        mapper: (T) -> V,
        errorMapper: ((T) -> Any?)?,
        stateReducer: S.(Async<V>) -> S
    ): Disposable {
        // The reducer sees Loading first, set before the observable is subscribed.
        setState { stateReducer(this, Loading()) }
        // The subscription is handed to disposeOnClear and also returned, so a caller may dispose
        // it earlier. executeSafe ignores the returned value.
        return observable.map<Async<V>> {
            if(shouldHandleResponse(it)) {
                Success(mapper(it)).apply {
                    // When an error mapper is given and returns non-null for the raw response,
                    // that value is attached as metadata on the Success. A null result leaves the
                    // Success without metadata.
                    errorMapper?.invoke(it)?.let { bizException -> with(Async) { setMetadata(bizException) } }
                }
            } else {
                // The interceptor both rejects the response and supplies the Throwable that the
                // Fail carries.
                Fail(onFailure(it))
            }
        }.onErrorReturn {
            if(debugMode) {
                LogDelegator.e(tag, "Observable encountered error, $it")
            }
            Fail(BizException(it.message, -1))
        }.subscribe { asyncData ->
            setState {
                // If the reducer throws, it is called again with a Fail holding the stack trace
                // and code -2. An exception from that second call is not caught here.
                try {
                    stateReducer(this, asyncData)
                } catch (t: Throwable) {
                    LogDelegator.e(tag, "error in success!!! ${Log.getStackTraceString(t)}")
                    stateReducer(this, Fail(BizException(Log.getStackTraceString(t), -2)))
                }
            }
        }.run { disposeOnClear() }
    }

    private fun <T> onFailure(it: T): Throwable {
        return MvrxResponseHandlerProxy.onHandlerFail(it)
    }

    private fun <T> shouldHandleResponse(it: T): Boolean {
        return MvrxResponseHandlerProxy.onResponseHandler(it)
    }

    companion object

}
