/*
 * Wraps a component in a ViewModel so a ViewModelStore can hold it.
 */
package com.edu.classroom.lynx.di

import androidx.lifecycle.ViewModel

internal class ScopedComponentHolder<T>(val component: T) : ViewModel()
