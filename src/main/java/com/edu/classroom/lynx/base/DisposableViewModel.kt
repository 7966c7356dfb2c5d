/*
 * Gathers Rx subscriptions in one CompositeDisposable and disposes all of them when the ViewModel
 * is cleared.
 */
package com.edu.classroom.lynx.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class DisposableViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    /**
     * After this call, the composite disposes anything added to it at once.
     */
    public override fun onCleared() {
        disposables.dispose()
    }
}
