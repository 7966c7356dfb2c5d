package com.edu.classroom.lynx.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.a_2

open class DisposableViewModel : ViewModel() {

    private val disposables = a_2()

    fun getDisposables(): a_2 {
        return disposables
    }

    /**
     * Subclasses that override this must call super, or a() is skipped.
     */
    public override fun onCleared() {
        disposables.a()
    }
}
