/*
 * Wraps logging for the video module. Each method fills a Bundle of event fields and passes it to
 * the CommonLog info, error or debug call. The state helpers take one snapshot of the player
 * engine and the media state data, turning known numeric codes into names and keeping the raw
 * value otherwise.
 */
package com.edu.classroom.classvideo.api

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.player.IPlayer
import com.edu.classroom.base.player.PlayerImpl

internal object ClassVideoLog : CommonLog("classvideo") {

    fun reportGetRoomMedia() {
        info("get_room_media", Bundle())
    }

    /**
     * Despite its name, this returns nothing. It logs the throwable under the room-media failure
     * event.
     */
    fun stackTraceToString(e: Throwable) {
        error("get_room_media_failed", e)
    }

    fun reportMediaStatusChanged(mediaStatus: Int, mediaId: String) {
        val bundle = Bundle()
        bundle.putString("media_id", mediaId)
        bundle.putString("media_status", mediaStatusName(mediaStatus))
        info("media_status_changed", bundle)
    }

    fun reportPlayTry(vid: String ,mediaId: String) {
        val bundle = Bundle()
        bundle.putString("vid", vid)
        bundle.putString("media_id", mediaId)
        info("classvideo_play_try", bundle)
    }

    /**
     * status is written as 0 for success and 1 for failure. err_code and duration appear only when
     * they are non-null.
     */
    fun reportPlayResult(vid: String,
                         mediaId: String,
                         status: Boolean,
                         errCode: Int? = null,
                         duration: Int? = null) {
        val bundle = Bundle()
        bundle.putString("vid", vid)
        bundle.putInt("status", if (status) 0 else 1)
        bundle.putString("media_id", mediaId)
        errCode?.let {
            bundle.putInt("err_code", it)
        }
        duration?.let {
            bundle.putInt("duration", it)
        }

        info("classvideo_play_result", bundle)
    }

    fun reportPlayError(vid: String, mediaId: String, errCode: Int) {
        val bundle = Bundle()
        bundle.putString("vid", vid)
        bundle.putString("media_id", mediaId)
        bundle.putInt("err_code", errCode)
        info("classvideo_play_error", bundle)
    }

    /**
     * The Bundle's toString is added to the debug text. reportWithState sends the same fields as
     * info parameters.
     */
    fun logWithState(msg: String, data: FSMMediaData?, player: IPlayer?) {
        debug("$msg ${buildStateBundle(data, player)}")
    }

    fun reportWithState(msg: String, data: FSMMediaData?, player: IPlayer?) {
        info(msg, buildStateBundle(data, player))
    }

    /**
     * Engine state is read only when the player is a PlayerImpl. For any other player, or a null
     * engine, both player state entries become "null". Progress is "0" only when the player itself
     * is null.
     */
    private fun buildStateBundle(data: FSMMediaData?, player: IPlayer?): Bundle {
        val bundle = Bundle()
        bundle.putString("player_tt_current_state", when ((player as? PlayerImpl)?.engine?.playbackState) {
            0 -> "stop"
            1 -> "playing"
            2 -> "pause"
            3 -> "error"
            else -> "${(player as? PlayerImpl)?.engine?.playbackState}"
        })

        bundle.putString("player_tt_load_state", when ((player as? PlayerImpl)?.engine?.loadState) {
            1 -> "playable"
            2 -> "load_stall"
            3 -> "load_error"
            0 -> "load_unknown"
            else -> "null"
        })

        bundle.putString("player_tt_current_progress", if (player == null) "0" else "${player?.getCurrentPosition()}")

        // Uses the same numbering as mediaStatusName, where 4 is pause, matching the code
        // AbsCoreController writes when paused.
        bundle.putString("player_fsm_current_state", when (data?.mediaStatus) {
            1 -> "start"
            2 -> "stop"
            3 -> "playing"
            4 -> "pause"
            5 -> "loading"
            0 -> "unknown"
            else -> "${data?.mediaStatus}"
        })

        bundle.putString("player_fsm_current_progress", if (data == null) "0" else "${data.playProgress}")

        bundle.putString("player_fsm_current_vid", data?.identifier ?: "0")

        return bundle
    }

    /**
     * Any code outside 1 to 5, including 0, maps to media_unknown.
     */
    private fun mediaStatusName(mediaStatus: Int): String {
        return when (mediaStatus) {
            1 -> { "media_start" }
            2 -> { "media_stop" }
            3 -> { "media_playing" }
            4 -> { "media_pausing" }
            5 -> { "media_loading" }
            else -> { "media_unknown" }
        }
    }
}
