package com.edu.classroom.base.ui.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A view model that owns the Rx subscriptions its subclasses add to [disposables]; they end when
 * the view model is cleared.
 */
open class DisposableViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    /** Subclasses that override this must call super, or their subscriptions outlive them. */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
