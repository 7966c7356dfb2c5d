/*
 * Downloads a playback message file and splits it into channel messages. fetchMessages turns a
 * download failure into MsgFetchException and any read or decode failure into MsgParseException.
 * readMessages reads length-prefixed records until the stream ends between two messages.
 */
package com.edu.classroom.message.repo.fetcher

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.message.MsgFetchException
import com.edu.classroom.message.MsgParseException
import com.edu.classroom.message.repo.fetcher.api.PlaybackMessageApi
import edu.drariza.channel.ChannelMessage
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Fetches a playback message file: a run of channel messages, each written with its length
 * (varint) before it, as protobuf writes delimited messages.
 */
class PlaybackMessageNetworkFetcher(private val retrofit: IRetrofit) {

    /**
     * Created on first use, so the api is only built once a file is fetched.
     */
    private val api: PlaybackMessageApi by lazy { retrofit.create(PlaybackMessageApi::class.java) }

    fun fetchMessages(url: String): Single<List<ChannelMessage>> {
        return api.downloadMessages(url)
            .onErrorResumeNext { Single.error(MsgFetchException(it)) }
            .map { input ->
                try {
                    // Parsing happens inside map, on the thread that delivers the download.
                    readMessages(input.`in`())
                } catch (t: Throwable) {
                    throw MsgParseException(t)
                }
            }
    }

    companion object {
        fun readMessages(input: InputStream): List<ChannelMessage> {
            val messages = ArrayList<ChannelMessage>()
            input.use {
                while (true) {
                    // An end of stream before a length ends the list; an end in the middle of a
                    // length throws.
                    val length = readVarint(it) ?: break
                    val bytes = ByteArray(length)
                    var read = 0
                    // read may return fewer bytes than asked, so it loops until the whole message
                    // is in. For example, a length of 300 may arrive as 200 and then 100 bytes.
                    while (read < length) {
                        val n = it.read(bytes, read, length - read)
                        if (n < 0) throw IllegalStateException("message file ends inside a message")
                        read += n
                    }
                    messages.add(ChannelMessage.ADAPTER.decode(ByteArrayInputStream(bytes)))
                }
            }
            return messages
        }

        /** Null at the end of the stream. */
        private fun readVarint(input: InputStream): Int? {
            // Each byte gives seven bits, lowest group first, and a set top bit means another byte
            // follows. For example, bytes 0xAC 0x02 give 0x2C or (0x02 shl 7), which is 44 + 256 =
            // 300.
            var result = 0
            var shift = 0
            while (true) {
                val b = input.read()
                if (b < 0) {
                    // shift 0 means no byte of this length was read, so the stream ended cleanly
                    // between messages.
                    if (shift == 0) return null
                    throw IllegalStateException("message file ends inside a length")
                }
                result = result or ((b and 0x7f) shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }
    }
}
