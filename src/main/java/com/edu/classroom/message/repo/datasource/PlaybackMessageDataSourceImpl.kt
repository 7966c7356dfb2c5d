/*
 * Keeps a playback room's messages in the local database. prepare reads the tb_playback_info row
 * for this room and user. If the stored files match the given URLs, it only refreshes that row's
 * access time. Otherwise it downloads the room file, the optional self file and the chat blocks,
 * replaces the room's stored messages, and writes a new row marking them downloaded. getMessages
 * then reads spans of them through the db fetcher, and release clears the processors. The five
 * lateinit fields must all be set before any call, or the first access throws
 * UninitializedPropertyAccessException.
 */
package com.edu.classroom.message.repo.datasource

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.channel.api.MessageLog
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageProcessor
import com.edu.classroom.message.MsgPersistException
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao
import com.edu.classroom.message.repo.db.entity.PlaybackInfoEntity
import com.edu.classroom.message.repo.fetcher.PlaybackChatFetcher_Factory
import com.edu.classroom.message.repo.fetcher.PlaybackMessageDbFetcher
import com.edu.classroom.message.repo.fetcher.PlaybackMessageNetworkFetcher
import com.edu.classroom.message.repo.fetcher.toMessageEntity
import com.edu.classroom.message.repo.model.ChatInfoBlock
import edu.drariza.channel.ChannelMessage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PlaybackMessageDataSourceImpl(
    private val roomId: String,
    private val userId: String,
    private val networkFetcher: PlaybackMessageNetworkFetcher
) : PlaybackMessageDataSource {

    lateinit var messageDao: PlaybackMessageDao

    lateinit var playbackInfoDao: PlaybackInfoDao

    lateinit var dbFetcher: PlaybackMessageDbFetcher

    lateinit var retrofit: IRetrofit

    lateinit var messageProcessors: Set<MessageProcessor>

    override fun prepare(roomMessageUrl: String, selfMessageUrl: String?, chatInfoBlocks: List<ChatInfoBlock>): Completable {
        // The Maybe is wrapped as a one-element list so a missing row becomes an empty list.
        // flatMapCompletable then still runs, with null info.
        return playbackInfoDao.getPlaybackInfo(roomId, userId)
            .map { listOf(it) }
            .toSingle(emptyList())
            .flatMapCompletable { stored ->
                val info = stored.firstOrNull()
                // The room file counts as stored only if the row says so and was written for the
                // same URL, so a new URL forces a new download.
                val roomDone = info != null && info.roomMessageDownloaded && info.roomMessageUrl == roomMessageUrl
                // A null or empty self URL needs nothing. For example, with a null self URL and
                // the room file stored, prepare only touches the row.
                val selfDone = selfMessageUrl.isNullOrEmpty() ||
                        (info != null && info.selfMessageDownloaded && info.selfMessageUrl == selfMessageUrl)
                if (roomDone && selfDone) {
                    MessageLog.i("playback messages of $roomId already stored")
                    // info is not null here, because roomDone is true only when a row exists.
                    touch(info!!)
                } else {
                    // Any missing part downloads every file again, because download deletes all of
                    // the room's stored messages first.
                    download(roomMessageUrl, selfMessageUrl, chatInfoBlocks)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The REPLACE insert overwrites the row with the same room_id and user_id.
     * getRoomIdsAccessedBefore selects rooms by this time.
     */
    private fun touch(info: PlaybackInfoEntity): Completable {
        info.lastAccessTime = RealTime.currentTimeMillis()
        return playbackInfoDao.insert(info)
    }

    private fun download(roomMessageUrl: String, selfMessageUrl: String?, chatInfoBlocks: List<ChatInfoBlock>): Completable {
        // Room and chat messages are stored for every user ('' user id), the self file's for this user.
        val files = ArrayList<Single<Pair<String, List<ChannelMessage>>>>()
        files.add(networkFetcher.fetchMessages(roomMessageUrl).map { "" to it })
        if (!selfMessageUrl.isNullOrEmpty()) {
            files.add(networkFetcher.fetchMessages(selfMessageUrl).map { userId to it })
        }
        if (chatInfoBlocks.isNotEmpty()) {
            files.add(PlaybackChatFetcher_Factory.newFetcher(retrofit, chatInfoBlocks).fetchMessages().map { "" to it })
        }
        // concat fetches the files one after another in list order: room, then self, then chat.
        // Any failed fetch fails the Completable before anything is deleted.
        return Single.concat(files)
            .toList()
            .flatMapCompletable { fetched ->
                Completable.fromAction {
                    try {
                        // Deleting first keeps rows of an earlier download from mixing with the
                        // new ones. Any failure from here is rethrown as MsgPersistException.
                        messageDao.deleteByRoomId(roomId)
                        // Every processor sees each message before the message is stored.
                        fetched.forEach { (owner, messages) ->
                            messages.forEach { message -> messageProcessors.forEach { it.process(message) } }
                            messageDao.insertMessages(messages.map { it.toMessageEntity(roomId, owner) })
                        }
                    } catch (t: Throwable) {
                        throw MsgPersistException(t)
                    }
                }.andThen(Completable.defer {
                    // The new row starts with lastPlayPosition 0 and replaces the old row, so
                    // after a download the stored play position is 0.
                    val info = PlaybackInfoEntity(roomId, userId, roomMessageUrl, selfMessageUrl)
                    info.roomMessageDownloaded = true
                    info.selfMessageDownloaded = !selfMessageUrl.isNullOrEmpty()
                    touch(info)
                })
            }
    }

    override fun getMessages(fromTimestamp: Long, toTimestamp: Long): List<ClassroomMessage> {
        return dbFetcher.fetchMessages(roomId, userId, fromTimestamp, toTimestamp)
    }

    override fun release() {
        // Only the processors are cleared; the stored messages stay for the next prepare.
        messageProcessors.forEach { it.clear() }
    }
}
