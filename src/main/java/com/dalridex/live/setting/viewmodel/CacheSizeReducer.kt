/*
 * Reduces the size query: a Success stores its string in cacheSize, and any other Async state
 * copies the current value, e.g. "" stays "" while loading.
 */
package com.dalridex.live.setting.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

object CacheSizeReducer : Function2<SettingState, Async<String>, SettingState> {
    override fun invoke(state: SettingState, async: Async<String>) = reduceCacheSize(state, async)

    private fun reduceCacheSize(state: SettingState, async: Async<String>): SettingState {
        var cacheSize = state.cacheSize
        if (async is Success) {
            cacheSize = async.invoke()
        }
        return state.copy(cacheSize = cacheSize)
    }
}
