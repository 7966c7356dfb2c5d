/*
 * Logs the envelope game's events through a ClassroomLogger constructed with "envelope". Each on*
 * method passes its fixed event name and the caller's Bundle, which may be null, to i.
 */
package com.edu.npy.room.live.envelope.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

/**
 * 宝箱（红包）Log采集
 */
object EnvelopeLog : ClassroomLogger("envelope") {

    /**
     * Only the message text is passed on, with no Bundle.
     */
    fun error(msg: String) {
        e(msg)
    }

    fun onBgmState(params: Bundle?) {
        i("npy_envelope_bgm_state", params)
    }

    fun onClose(params: Bundle?) {
        i("npy_envelope_close", params)
    }

    fun onGetConfig(params: Bundle?) {
        i("npy_envelope_get_config", params)
    }

    fun onLiveFsm(params: Bundle?) {
        i("npy_envelope_live_fsm", params)
    }

    fun onPlaybackFsm(params: Bundle?) {
        i("npy_envelope_playback_fsm", params)
    }

    fun onPlaybackState(params: Bundle?) {
        i("npy_envelope_playback_state", params)
    }
}
