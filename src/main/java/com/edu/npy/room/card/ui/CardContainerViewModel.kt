/*
 * View model in ClassroomUiScope that hands the injected IRoomCardManager to CardContainerFragment
 * and serves as a coroutine scope backed by a MainScope. init has an empty body, so the fragment's
 * call to it in onCreate does nothing.
 */
package com.edu.npy.room.card.ui

import com.edu.classroom.base.di.ClassroomUiScope
import com.edu.classroom.base.ui.viewmodel.DisposableViewModel
import com.edu.classroom.card.api.IRoomCardManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

@ClassroomUiScope
class CardContainerViewModel @Inject constructor(val cardManager: IRoomCardManager) : DisposableViewModel(), CoroutineScope {

    private val coroutineScope = MainScope()

    fun init() {
    }

    override val coroutineContext: CoroutineContext
    get() {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 13574)
        if (patchResult.isSupported) return patchResult.result as CoroutineContext

        // Coroutines launched from this view model run in the MainScope context, on the main
        // dispatcher.
        return coroutineScope.coroutineContext
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
