package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Uninitialized
import com.dalridex.live.homepage.model.HomepageDefaults

/**
 * Unlike ResetStateReducer, this keeps studentInfo, progress, stars, goods and getUserInfoApi, and
 * also resets isLeaveStatusChange.
 * As a function value it can be passed directly wherever a MainState reducer is expected.
 */
object MainStateResetter : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState {
        return state.copy(isShowMuseum = false, isLeaveStatusChange = false, getLearningProgressApi = Uninitialized,
            getGeniusStarNumApi = Uninitialized, getUsingGoodsApi = Uninitialized)
    }

    fun clearCardResponse(state: MainState): MainState {
        // Only the first field is replaced; all others keep their current values.
        return state.copy(HomepageDefaults.initialValue())
    }
}
