package com.edu.classroom.base.ui.di

import androidx.lifecycle.ViewModel

/**
 * Wraps one component so it can be kept as a ViewModel.
 */
internal class ScopedComponentHolder<out T>(val component: T) : ViewModel()
