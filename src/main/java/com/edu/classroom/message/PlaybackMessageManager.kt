/*
 * Loads playback chat and room messages and keeps them in step with the player. On entering the
 * room it registers itself with `syncPlayStatusManager`, builds the chat block list from the room
 * info and initializes `messageRepo`. Player callbacks then steer the repo: resume, seek, reset
 * and pause. Exiting releases the repo and unregisters the listener, so enter must come before
 * exit.
 */
package com.edu.classroom.message

import androidx.lifecycle.LiveData
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.player.PlayerException
import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.message.repo.PlaybackMessageRepo
import com.edu.classroom.message.repo.model.ChatInfoBlock
import com.edu.classroom.playback.IPlayStatusListener
import com.edu.classroom.playback.ISyncPlayStatusManager
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.module.EnterRoomInfo
import com.edu.classroom.room.module.PlaybackRoomInfo
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

@ClassroomScope
internal class PlaybackMessageManager(
    override val dispatcher: MessageDispatcher,
    private val messageRepo: PlaybackMessageRepo
) : MessageManager, IPlayStatusListener, RoomLifecycleListener {

    /**
     * Must be assigned before `onEnterRoom` or `onExitRoom` runs, because reading an unset
     * lateinit throws `UninitializedPropertyAccessException`.
     */
    lateinit var syncPlayStatusManager: ISyncPlayStatusManager

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        syncPlayStatusManager.addListener(this)
        // Only playback room info is accepted, and any other `EnterRoomInfo` throws
        // `ClassCastException` here.
        val roomInfo = result as PlaybackRoomInfo
        val start = roomInfo.teacherVideoInfo.start_time
        val roomMessageUrl = roomInfo.roomMessageUrl
        val selfMessageUrl = roomInfo.selfMessageUrl

        val prefix = roomInfo.chatInfo.link_prefix
        // Each block's address is the shared prefix joined to its key, so prefix "a/" and key "b"
        // give "a/b". Start and end times are copied unchanged.
        val chatInfoBlocks = roomInfo.chatInfo.blocks.map {
            ChatInfoBlock(prefix + it.block_key, it.start_time, it.end_time)
        }
        // The logging hooks only observe the outcome, so an init error still reaches whoever
        // subscribes to the returned `Completable`.
        return messageRepo.init(start, roomMessageUrl, selfMessageUrl, chatInfoBlocks)
            .doOnComplete(Action {
                MessageLog.i("playback message manager inited")
            }).doOnError(Consumer<Throwable> {
                MessageLog.e("playback message manager init failed", it)
            })
    }

    override fun onExitRoom(): Completable {
        // The repo is released before the listener is removed, and a `complete()` result is
        // returned regardless.
        messageRepo.release()
        syncPlayStatusManager.removeListener(this)
        return Completable.complete()
    }

    override fun resumeSync(isResume: Boolean, fromTs: Long) {
        // A non-resume sync call is ignored.
        if (!isResume) {
            return
        }
        // The resume is started right here rather than returned, so the caller never learns when
        // it finishes.
        messageRepo.resumeFrom(fromTs).subscribe()
    }

    override fun onSeek(fromTs: Int) {
        messageRepo.seekTo(fromTs)
    }

    override fun reset() {
        messageRepo.reset()
    }


    /**
     * Reads through to the repo's live state on each access instead of caching it.
     */
    override val readyState: LiveData<Boolean>
        get() = messageRepo.state.ready

    /**
     * A pause or stop holds the messages where the video stands; play end, playing state, speed
     * and player errors need no message work here.
     */
    override fun onCompletion() {
    }

    override fun onNotPlaying() {
        messageRepo.pause()
    }

    override fun onPlaying() {
    }

    override fun onSpeedChanged(speed: Float) {
    }

    override fun onError(error: PlayerException) {
    }
}
