package com.dalridex.live.homepage.viewmodel

import com.dalridex.live.homepage.model.HomepageDefaults

/**
 * As a function value it can be passed directly wherever a MainState reducer is expected.
 */
object MainStateResetter : (MainState) -> MainState {

    override fun invoke(state: MainState): MainState {
        return clearCardResponse(state)
    }

    fun clearCardResponse(state: MainState): MainState {
        // Only the first field is replaced; all others keep their current values.
        return state.copy(HomepageDefaults.initialValue())
    }
}
