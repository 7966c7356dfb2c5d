/*
 * Derives a Task's Start, Pause or Destroy state from the latest androidx lifecycle event of an
 * attached LifecycleRegistry, which is held only weakly. Each of the five lifecycle events owns
 * one bit, and three masks assign each bit to at most one state; the mask setters keep the masks
 * disjoint. A dispatched event replaces eventBits, and the state is then recomputed, with Destroy
 * checked before Pause and Pause before Start. Callers attach an owner through a with method and
 * then call startObserving, which registers an observer and forces one sync. Callbacks fire only
 * while observing, and reaching Destroy stops observation and drops the owner.
 */
package com.bytedance.bdp.appbase.base.bdptask

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.lang.ref.WeakReference

/**
 * 用于记录Task的生命周期，暂停、销毁等状态
 * 可以通过一套设置好的生命周期规则配置到Task上，并根据此规则自动更新状态
 * 也可以手动设置各种状态事件
 */
class TaskLifecycle {

    /**
     * 已注册到Owner上的观察者，停止监听时用于移除
     */
    private var observer: ILifecycleObserver? = null

    /**
     * 生命周期源的弱引用
     */
    private var ownerRef: WeakReference<LifecycleRegistry>? = null

    /**
     * 当生命周期事件变化时，回调
     */
    @JvmField
    @Keep
    var eventChanged: ((LifecycleEvent) -> Unit)? = null

    /**
     * 当TaskLifecycleState变化时，回调
     */
    @JvmField
    @Keep
    var stateChanged: ((LifecycleEvent, State, State) -> Unit)? = null

    /**
     * 当前事件
     */
    private var eventBits = 0

    /**
     * 开始事件
     */
    private var startBits = 0

    /**
     * 暂停事件
     */
    private var pauseBits = 0

    /**
     * 销毁事件
     */
    private var destroyBits = 0

    /**
     * Task当前状态
     */
    var curState: State
        @Keep
        get
        private set

    /**
     * 生命周期源被监听后 为true
     */
    var observerStarted = false
        @Keep
        get
        private set

    /**
     * Plain bit-set value used to pass one or more event bits to the mask setters.
     */
    @Keep
    open class Event(@Keep val code: Int) {
        object NoEvent : Event(0x0)

        /**
         * Merges bits into a plain Event. For example, Initialized or Created or Started gives
         * code 0x1 or 0x2 or 0x4 = 0x7.
         */
        infix fun or(other: Event): Event {
            return Event(other.code or code)
        }
    }

    /**
     * 生命周期事件
     */
    @Keep
    sealed class LifecycleEvent(code: Int, @Keep val name: String) : Event(code) {
        @Keep
        object Initialized : LifecycleEvent(0x1, "Initialized")
        @Keep
        object Created : LifecycleEvent(0x1 shl 1, "Created")
        @Keep
        object Started : LifecycleEvent(0x1 shl 2, "Started")
        @Keep
        object Resumed : LifecycleEvent(0x1 shl 3, "Resumed")
        @Keep
        object Destroyed : LifecycleEvent(0x1 shl 4, "Destroyed")
    }

    /**
     * Default rules: Resumed means Start, Initialized, Created and Started mean Pause, and
     * Destroyed means Destroy. The task begins as if resumed.
     */
    init {
        start(LifecycleEvent.Resumed)
        pause(LifecycleEvent.Initialized or LifecycleEvent.Created or LifecycleEvent.Started)
        destroy(LifecycleEvent.Destroyed)
        eventBits = LifecycleEvent.Resumed.code
        curState = State.Start
    }

    /**
     * 状态
     */
    @Keep
    sealed class State(@Keep val code: Int, @Keep val name: String) {
        @Keep
        object Start : State(0x1, "Start")
        @Keep
        object Pause : State(0x1 shl 1, "Pause")
        @Keep
        object Destroy : State(0x1 shl 2, "Destroy")
    }

    companion object {
        /**
         * Walks the baseContext chain of nested ContextWrappers until it finds an Activity. It
         * returns null if the chain ends without one.
         */
        private fun findActivity(context: Context): Activity? {
            if (context is Activity) {
                return context
            }

            if (context is ContextWrapper) {
                return findActivity(context.baseContext)
            }

            return null
        }
    }

    /**
     * The when is exhaustive over the five androidx states, so every state maps to exactly one
     * event bit.
     */
    fun eventForState(state: Lifecycle.State): LifecycleEvent {
        return when (state) {
            Lifecycle.State.INITIALIZED -> LifecycleEvent.Initialized
            Lifecycle.State.CREATED -> LifecycleEvent.Created
            Lifecycle.State.STARTED -> LifecycleEvent.Started
            Lifecycle.State.RESUMED -> LifecycleEvent.Resumed
            Lifecycle.State.DESTROYED -> LifecycleEvent.Destroyed
        }
    }

    /**
     * Covers the five event bits 0x1 through 0x10.
     */
    private fun allBitsMask(): Int {
        return 0x1F
    }

    /**
     * Sets the Start mask and removes those bits from the other two masks, so each event maps to
     * at most one state. With the defaults, start(Started) gives startBits 0x4 and pauseBits 0x7
     * and not 0x4, which is 0x3.
     */
    private fun updateStartBits(bits: Int) {
        startBits = bits and allBitsMask()
        pauseBits = pauseBits and startBits.inv() and allBitsMask()
        destroyBits = destroyBits and startBits.inv() and allBitsMask()
    }

    @Keep
    fun start(event: Event): TaskLifecycle {
        updateStartBits(event.code)
        return this
    }

    @Keep
    fun addStart(event: Event): TaskLifecycle {
        updateStartBits(startBits or event.code)
        return this
    }

    /**
     * A cleared bit belongs to no mask afterwards. An event carrying it then leaves curState
     * unchanged while an owner is set.
     */
    @Keep
    fun clearStart(event: Event): TaskLifecycle {
        updateStartBits(startBits and event.code.inv())
        return this
    }

    private fun updatePauseBits(bits: Int) {
        pauseBits = bits and allBitsMask()
        startBits = startBits and pauseBits.inv() and allBitsMask()
        destroyBits = destroyBits and pauseBits.inv() and allBitsMask()
    }

    @Keep
    fun pause(event: Event): TaskLifecycle {
        updatePauseBits(event.code)
        return this
    }

    @Keep
    fun addPause(event: Event): TaskLifecycle {
        updatePauseBits(pauseBits or event.code)
        return this
    }

    @Keep
    fun clearPause(event: Event): TaskLifecycle {
        updatePauseBits(pauseBits and event.code.inv())
        return this
    }

    private fun updateDestroyBits(bits: Int) {
        destroyBits = bits and allBitsMask()
        startBits = startBits and destroyBits.inv() and allBitsMask()
        pauseBits = pauseBits and destroyBits.inv() and allBitsMask()
    }

    @Keep
    fun destroy(event: Event): TaskLifecycle {
        updateDestroyBits(event.code)
        return this
    }

    @Keep
    fun addDestroy(event: Event): TaskLifecycle {
        updateDestroyBits(destroyBits or event.code)
        return this
    }


    @Keep
    fun clearDestroy(event: Event): TaskLifecycle {
        updateDestroyBits(destroyBits and event.code.inv())
        return this
    }

    fun dispatchEvent(
            event: LifecycleEvent,
            force: Boolean = false
    ) {
        // Only the low five bits are replaced, so the event overwrites the previous one. For
        // example, Resumed 0x8 followed by Started gives 0x4.
        val newEventBits = (eventBits and 0x1F.inv()) or (event.code and 0x1F)
        applyEvent(newEventBits, event, force)
    }

    private fun applyEvent(
            newEventBits: Int, cause: LifecycleEvent, force: Boolean
    ) {
        // A repeated event is ignored unless force is set. Even when forced, the state
        // notification below is not forced.
        if ((newEventBits != eventBits) || force) {
            eventBits = newEventBits
            if (observerStarted) {
                eventChanged?.invoke(cause)
            }
            notifyStateChanged(cause = cause, force = false)
        }
    }

    private fun canStart(): Boolean {
        // With no owner reference, the task counts as started whatever the event is. Pause and
        // Destroy below need ownerRef to be set, though the referent may already be cleared.
        if (ownerRef == null || matchesStart(allBitsMask())) {
            return true
        }
        return false
    }

    private fun canPause(): Boolean {
        if (ownerRef != null && matchesPause(allBitsMask())) {
            return true
        }
        return false
    }

    private fun canDestroy(): Boolean {
        if (ownerRef != null && matchesDestroy(allBitsMask())) {
            return true
        }
        return false
    }

    /**
     * Each matcher tests whether the current event bit falls in the given state's mask.
     */
    private fun matchesStart(bits: Int): Boolean {
        return (bits and eventBits and startBits) != 0
    }

    private fun matchesPause(bits: Int): Boolean {
        return (bits and eventBits and pauseBits) != 0
    }

    private fun matchesDestroy(bits: Int): Boolean {
        return (bits and eventBits and destroyBits) != 0
    }

    @Keep
    fun refreshState() {
        syncState(false)
    }

    /**
     * 同步状态
     */
    private fun syncState(force: Boolean) {
        // Without a reachable owner, the cause reported is Initialized and only the recomputed
        // state is notified.
        var cause: LifecycleEvent =
                LifecycleEvent.Initialized
        var priorState: State = State.Start
        ownerRef?.get()?.let { owner ->
            val lifecycleEvent = eventForState(owner.currentState)
            dispatchEvent(lifecycleEvent, force)
            if (computeState().code >= priorState.code) {
                cause = lifecycleEvent
            }
        }
        notifyStateChanged(cause, force)
    }

    private fun notifyStateChanged(cause: LifecycleEvent, force: Boolean) {
        // When force is set, stateChanged fires even if oldState equals newState. startObserving
        // relies on this to deliver the initial state.
        val newState = computeState()
        val oldState = curState
        if (newState != oldState || force) {
            curState = newState
            if (observerStarted) {
                stateChanged?.invoke(cause, oldState, newState)
                // Reaching Destroy ends observation. Later events then leave ownerRef null, so
                // computeState yields Start.
                if (newState == State.Destroy) {
                    stopObserving()
                }
            }
        }
    }

    private fun computeState(): State {
        // Destroy takes precedence over Pause, and Pause over Start. An event in no mask keeps the
        // previous state.
        if (canDestroy()) {
            return State.Destroy
        }
        if (canPause()) {
            return State.Pause
        }
        if (canStart()) {
            return State.Start
        }
        return curState
    }

    /**
     * 监听Owner的生命周期
     */
    fun startObserving() {
        // This flag is set before the sync below so that the forced sync triggers the callbacks.
        // An owner must already be attached through with, or no observer is registered.
        observerStarted = true
        ownerRef?.get()?.let { owner ->
            val innerObserver = object : ILifecycleObserver() {
                override fun stateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // The owner's current state is read instead of the Event argument, and that
                    // state is mapped through eventForState.
                    val fieldState = source.lifecycle.currentState
                    val lifecycleEvent = eventForState(fieldState)
                    dispatchEvent(lifecycleEvent, force = false)
                }
            }
            observer = innerObserver
            // Registration is handed to BdpPool.runOnMain, while the sync below runs immediately
            // on the calling thread.
            BdpPool.runOnMain {
                owner.addObserver(innerObserver)
            }
        }
        // Forces both an event notification and a state notification, even when the state is
        // unchanged, when an owner is reachable. Without an owner, only the state notification is
        // forced.
        syncState(force = true)
    }

    /**
     * 停止监听Owner的生命周期
     */
    fun stopObserving() {
        ownerRef?.get()?.let { owner ->
            observer?.let { observer ->
                BdpPool.runOnMain {
                    owner.removeObserver(observer)
                }
            }
        }
        // These fields are cleared even when the owner was already collected and no observer could
        // be removed.
        ownerRef = null
        observer = null
        observerStarted = false
    }


    @Keep
    fun withCtx(context: Context): TaskLifecycle {
        // Attaches nothing unless the context unwraps to an Activity that is a LifecycleOwner
        // backed by a LifecycleRegistry.
        findActivity(context)?.let {
            if (it is LifecycleOwner) {
                (it.lifecycle as? LifecycleRegistry)?.let { registry ->
                    with(registry)
                }
            }
        }
        return this
    }

    @Keep
    fun with(owner: LifecycleOwner): TaskLifecycle {
        (owner.lifecycle as? LifecycleRegistry)?.let {
            with(it)
        }
        return this
    }

    @Keep
    fun with(lifecycle: LifecycleRegistry): TaskLifecycle {
        // Replaces any previous owner. This does not move an observer that is already registered,
        // so call it before startObserving.
        ownerRef = WeakReference(lifecycle)
        return this
    }

    @Keep
    fun copy(): TaskLifecycle {
        // The clone starts from the init defaults, then takes over the masks and the current
        // event. Its callbacks stay unset and it is not observing.
        val clone = TaskLifecycle()
        clone.eventBits = eventBits
        clone.startBits = startBits
        clone.pauseBits = pauseBits
        clone.destroyBits = destroyBits
        ownerRef?.get()?.let {
            clone.with(it)
        }
        // Recomputes curState for the clone. Because observerStarted is false in the clone, no
        // callback fires.
        clone.refreshState()
        return clone
    }
}
