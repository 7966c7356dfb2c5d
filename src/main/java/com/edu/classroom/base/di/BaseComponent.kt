/*
 * Exposes shared app-wide objects through one lazily created component. Every accessor in the
 * companion returns that same instance.
 */
package com.edu.classroom.base.di

import android.content.Context
import com.edu.classroom.base.account.AccountInfo
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.base.setting.ClassroomSettings

interface BaseComponent {

    val context: Context
    val retrofit: IRetrofit
    val accountInfo: AccountInfo
    val classroomSettings: ClassroomSettings

    companion object {
        val baseComponent: BaseComponent by lazy {
            // Created on first access; Kotlin's lazy is synchronized by default, so concurrent
            // first calls get one instance.
            DaggerBaseComponent.create()
        }

        /** The shared component, under the names the room screens ask for it by. */
        fun get(): BaseComponent = baseComponent

        fun getComponent(): BaseComponent = baseComponent

        val context: BaseComponent
            get() = baseComponent
    }
}
