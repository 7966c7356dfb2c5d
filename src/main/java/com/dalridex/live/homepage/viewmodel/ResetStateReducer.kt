/*
 * Used when nobody is logged in: sets every user-specific result and its request status back to
 * empty or Uninitialized and hides the museum. iconResponse, moduleIcons and museumIsOpen keep
 * their values.
 */
package com.dalridex.live.homepage.viewmodel

import com.airbnb.mvrx.Uninitialized

object ResetStateReducer : (MainState) -> MainState {
    override fun invoke(state: MainState): MainState {
        return state.copy(
            isShowMuseum = false, getUserInfoApi = Uninitialized,
            getLearningProgressApi = Uninitialized, getGeniusStarNumApi = Uninitialized, getUsingGoodsApi = Uninitialized,
            studentInfo = null, learningProgress = null, geniusStarNum = null, usingGoods = null
        )
    }
}
