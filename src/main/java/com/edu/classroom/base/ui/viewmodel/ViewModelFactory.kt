package com.edu.classroom.base.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy
import javax.inject.Provider

/**
 * Hands the injected view model to ViewModelProviders: every create returns the one the lazy
 * handle holds, whatever class is asked for.
 */
class ViewModelFactory<VM : ViewModel>(private val viewModel: Lazy<VM>) : ViewModelProvider.Factory {

    /** For components that hand a provider instead of a lazy handle; it is asked once. */
    constructor(provider: Provider<VM>) : this(dagger.internal.DoubleCheck.lazy(provider))

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel.get() as T
}
