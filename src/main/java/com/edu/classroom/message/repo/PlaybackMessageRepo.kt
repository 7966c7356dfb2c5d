package com.edu.classroom.message.repo

import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.message.MessageDispatcher
import com.edu.classroom.message.repo.datasource.PlaybackMessageDataSource
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.entity.LastPlayRecord
import com.edu.classroom.message.repo.model.ChatInfoBlock
import com.edu.classroom.message.repo.model.PlaybackMessageState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Plays the stored messages of a playback room into the dispatcher in step with the video: a
 * play position p (ms) stands for the messages sent until start + p + [delay] (the playback's
 * timestamp, 0 normally). While playing, every TICK_MS the next TICK_MS of messages go out.
 */
class PlaybackMessageRepo(
    private val roomId: String,
    private val userId: String,
    private val messageDispatcher: MessageDispatcher,
    private val playbackInfoDao: PlaybackInfoDao,
    private val dataSource: PlaybackMessageDataSource,
    private val delay: Long
) {
    val state = PlaybackMessageState()

    private var startTime = 0L

    /** Messages sent before this time have been dispatched. */
    @Volatile
    private var cursor = 0L

    private var ticker: Disposable? = null

    fun init(start: Long, roomMessageUrl: String, selfMessageUrl: String?, chatInfoBlocks: List<ChatInfoBlock>): Completable {
        return dataSource.prepare(roomMessageUrl, selfMessageUrl, chatInfoBlocks)
            .doOnComplete {
                startTime = start
                cursor = start
                state.readyData.postValue(true)
            }
    }

    /**
     * Dispatches what lies between the last dispatched message and [fromTs], then follows the play.
     * A pause or another resume that comes meanwhile waits for this one, so it stops this ticker.
     */
    fun resumeFrom(fromTs: Long): Completable {
        return Completable.fromAction {
            synchronized(this) {
                stopTicker()
                val target = startTime + fromTs + delay
                if (target < cursor) {
                    cursor = startTime
                }
                dispatchUntil(target)
                ticker = Observable.interval(TICK_MS, TICK_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe({ dispatchUntil(cursor + TICK_MS) }, { MessageLog.e("playback message tick failed", it) })
            }
        }.subscribeOn(Schedulers.io())
    }

    /** A seek stops the play; the next resume dispatches the room's messages again up to the new position. */
    fun seekTo(fromTs: Int) {
        stopTicker()
        cursor = startTime
        MessageLog.i("playback messages seek to $fromTs")
    }

    /** The video stopped playing: no more messages go out until the next resume. */
    fun pause() = stopTicker()

    fun reset() {
        stopTicker()
        cursor = startTime
    }

    fun release() {
        stopTicker()
        if (startTime > 0 && cursor > startTime + delay) {
            playbackInfoDao.updateLastPlayRecord(LastPlayRecord(roomId, userId, (cursor - startTime - delay).toInt()))
                .subscribeOn(Schedulers.io())
                .subscribe({}, { MessageLog.e("save last play position failed", it) })
        }
        dataSource.release()
        state.readyData.postValue(false)
    }

    @Synchronized
    private fun dispatchUntil(target: Long) {
        if (target <= cursor) {
            return
        }
        dataSource.getMessages(cursor, target).forEach { messageDispatcher.dispatch(it) }
        cursor = target
    }

    @Synchronized
    private fun stopTicker() {
        ticker?.dispose()
        ticker = null
    }

    companion object {
        const val TICK_MS = 200L
    }
}
