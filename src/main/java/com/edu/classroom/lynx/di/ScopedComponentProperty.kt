package com.edu.classroom.lynx.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The component of a screen, made on first read and kept in the owner's ViewModelStore (in a
 * ScopedComponentHolder), so it lives as long as that store: through configuration changes, until
 * the store is cleared.
 */
class ScopedComponentProperty<T>(
    private val owner: ViewModelStoreOwner,
    private val componentProvider: () -> T
) : Lazy<T> {

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val factory = object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                    ScopedComponentHolder(componentProvider()) as VM
            }
            val key = ScopedComponentHolder::class.java.name + ":" + componentProvider.javaClass.name
            return (ViewModelProvider(owner, factory).get(key, ScopedComponentHolder::class.java)
                as ScopedComponentHolder<T>).component
        }

    /**
     * The holder may have been dropped with its store; the next read makes the component again.
     */
    override fun isInitialized(): Boolean = false
}
