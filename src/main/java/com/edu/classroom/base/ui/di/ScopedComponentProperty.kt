package com.edu.classroom.base.ui.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The component of [owner]'s scope: created by [componentProvider] the first time it is asked
 * for, kept in a [ScopedComponentHolder] in the owner's ViewModelStore, so it lives as long as the
 * owner's scope (across configuration changes) and is shared by every lookup with the same
 * provider type.
 */
internal class ScopedComponentProperty<T>(
    private val owner: ViewModelStoreOwner,
    private val componentProvider: () -> T
) : Lazy<T> {

    private var holder: ScopedComponentHolder<T>? = null

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val current = holder
            if (current != null) {
                return current.component
            }
            val factory = object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                    ScopedComponentHolder(componentProvider()) as VM
            }
            val key = ScopedComponentHolder::class.java.name + ":" + componentProvider.javaClass.name
            val created = ViewModelProvider(owner, factory).get(key, ScopedComponentHolder::class.java)
                as ScopedComponentHolder<T>
            holder = created
            return created.component
        }

    override fun isInitialized(): Boolean = holder != null
}
