/*
 * Reduces the clear-cache request: only a Success replaces cacheSize with the emitted string.
 * Loading or Fail keeps the previous value, so the old size stays shown until the clean finishes.
 */
package com.dalridex.live.setting.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

object CacheCleanSizeReducer : Function2<SettingState, Async<String>, SettingState> {

    override fun invoke(state: SettingState, async: Async<String>) = reduceCacheSizeAfterClean(state, async)

    private fun reduceCacheSizeAfterClean(state: SettingState, sizeAfterClean: Async<String>): SettingState {
        var cacheSize = state.cacheSize
        if (sizeAfterClean is Success) {
            cacheSize = sizeAfterClean.invoke()
        }
        return state.copy(cacheSize = cacheSize)
    }
}
