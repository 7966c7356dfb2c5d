package com.edu.classroom.base.ui.di

import androidx.lifecycle.ac

/**
 * Wraps one component so it can be kept as an ac.
 */
internal class ScopedComponentHolder<out T>(val component: T) : ac()
