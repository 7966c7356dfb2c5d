package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Uninitialized

/**
 * Unlike ResetStateReducer, this keeps studentInfo, progress, stars, goods and getUserInfoApi, and
 * also resets isLeaveStatusChange.
 */
object MainStateResetter : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState {
        return state.copy(isShowMuseum = false, isLeaveStatusChange = false, getLearningProgressApi = Uninitialized,
            getGeniusStarNumApi = Uninitialized, getUsingGoodsApi = Uninitialized)
    }
}
