/*
 * Folds the app-icon request result into MainState. A success replaces iconResponse and writes it
 * to Cache as JSON, while loading or failure keeps the icons already held.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Response
import com.dalridex.live.homepage.store.Cache
import com.dallaren.android.json.toJsonSafe

object AppIconReducer : (MainState, Async<MiscGetAppIconV1Response>) -> MainState {
    override fun invoke(
        state: MainState,
        async: Async<MiscGetAppIconV1Response>
    ): MainState {
        return state.copy(iconResponse = if (async is Success) {
            // apply returns the response itself, so the cached JSON and the stored iconResponse
            // come from the same object.
            async().apply {
                Cache.saveAppIconJson(toJsonSafe(this))
            }
        } else {
            state.iconResponse
        })
    }
}
