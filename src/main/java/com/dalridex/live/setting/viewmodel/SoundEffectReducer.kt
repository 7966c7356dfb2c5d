/*
 * Flips the sound-effect flag, stores the new value first and returns a copy with the same value,
 * so the preference and the state agree after each run.
 */
package com.dalridex.live.setting.viewmodel

import com.dalridex.live.biz_api.setting_api.SettingApiDelegate

object SoundEffectReducer : (SettingState) -> SettingState {
    override fun invoke(state: SettingState): SettingState {
        return reduceSoundEffect(state)
    }

    private fun reduceSoundEffect(state: SettingState): SettingState {
        val isOpen = !state.isSoundOpen
        SettingApiDelegate.setSoundEffectOpen(isOpen)
        return state.copy(isSoundOpen = isOpen)
    }
}
