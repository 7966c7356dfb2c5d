package com.edu.classroom.message.repo.fetcher

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.message.repo.model.ChatInfoBlock
import edu.drariza.channel.ChannelMessage
import io.reactivex.Single

/**
 * Fetches a playback's chat: the chat messages are kept in blocks, each a message file of one span
 * of the class (its key is the file's URL). The blocks are fetched in the order of their start
 * times and their messages handed back as one list.
 */
class PlaybackChatFetcher(retrofit: IRetrofit, private val chatBlocks: List<ChatInfoBlock>) {

    private val networkFetcher = PlaybackMessageNetworkFetcher(retrofit)

    fun fetchMessages(): Single<List<ChannelMessage>> {
        return Single.concat(chatBlocks.sortedBy { it.startTime }.map { networkFetcher.fetchMessages(it.key) })
            .toList()
            .map { blocks -> blocks.flatten() }
    }
}
