/*
 * RxJava Consumer that stores the current time in a shared Ref.LongRef.
 * MonitorGameStepDurationAction later reads that value to compute the elapsed time.
 */
package com.edu.classroom.classgame.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/** Records the moment of subscription as the start time of a game step. */
class MonitorGameStepDurationConsumer<T> constructor(private val startTimeRef: Ref.LongRef) :
    Consumer<T> {
    override fun accept(t: T) {
        // At runtime the item must be a Disposable or null, or the cast throws ClassCastException.
        recordStartTime(t as Disposable?)
    }

    /**
     * The disposable is only passed to PatchProxy; the stored time does not depend on it.
     */
    fun recordStartTime(disposable: Disposable?) {
        if (PatchProxy.proxy(
                arrayOf(disposable),
                this,
                changeQuickRedirect,
                false,
                3760
            ).isSupported
        ) {
            return
        }
        // Overwrites any earlier value, so a second call restarts the measurement.
        startTimeRef.element = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
