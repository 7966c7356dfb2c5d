package com.dalridex.live.ui.video

import com.airbnb.mvrx.BaseMvRxViewModel

/**
 * State of the common video player: what the engine reports (position, duration, play state) and
 * what the user chose (speed, immersive mode).
 */
class CommonVideoViewModel(initialState: CommonVideoState) :
    BaseMvRxViewModel<CommonVideoState>(initialState, debugMode = false) {

    fun setPlayState(playState: Int) = setState { copy(playState = playState) }

    /** progress is the position in percent of the duration, 0 while the duration is unknown. */
    fun setPosition(currentPosition: Int, duration: Int) = setState {
        copy(
            currentPosition = currentPosition,
            duration = duration,
            progress = if (duration > 0) (currentPosition.toLong() * 100 / duration).toInt() else 0
        )
    }

    fun setSpeed(speed: Float) = setState { copy(curSpeed = speed) }

    fun setVolume(volume: Float) = setState { copy(volume = volume) }

    fun toggleImmersive() = setState { copy(isImmersive = !isImmersive) }
}
