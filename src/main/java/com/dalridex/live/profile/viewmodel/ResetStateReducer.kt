/*
 * Pure reducer used by ProfileViewModel.resetState. It returns a copy of the profile state with
 * needRefresh cleared and every other field kept, unless a hot patch supplies the result instead.
 */
package com.dalridex.live.profile.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.profile.state.ProfileShowState

object ResetStateReducer {

    fun reduce(state: ProfileShowState): ProfileShowState {
        val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 23147)
        if (result.isSupported) {
            return result.result as ProfileShowState
        }
        return state.copy(
            needRefresh = false
        )
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
