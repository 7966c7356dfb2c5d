/*
 * Protobuf codec for WsChannelMsg written with Wire's ProtoWriter and ProtoReader, shared as one
 * FrameConverter through getConverter. encode writes the fields in tag order, each header as its
 * own length-delimited entry under tag 5. It leaves out the encoding, type and payload fields when
 * they are null. decode accepts tags in any order, skips unknown ones, and turns any read error
 * into null instead of an exception.
 */
package com.edu.classroom.wschannel.converter

import com.edu.classroom.wschannel.model.WsChannelMsg
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * Converts channel messages to and from their binary frame: a protobuf message with seqid (1),
 * logid (2), service (3), method (4), headers (5, key/value entries), payload_encoding (6),
 * payload_type (7) and payload (8).
 */
object MsgConverterFactory {

    /**
     * FrameConverter has no fields, so this one instance serves every caller.
     */
    private val converter = FrameConverter()

    /**
     * JvmStatic lets Java code call MsgConverterFactory.getConverter() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getConverter(): FrameConverter = converter

    class FrameConverter {

        fun encode(msg: WsChannelMsg): ByteArray {
            val buffer = Buffer()
            val writer = ProtoWriter(buffer)
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, msg.seqId)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, msg.logId)
            ProtoAdapter.INT32.encodeWithTag(writer, 3, msg.service)
            ProtoAdapter.INT32.encodeWithTag(writer, 4, msg.method)
            for (header in msg.headers) {
                // Each entry is encoded into its own buffer first, because a length-delimited
                // field needs the entry's full bytes before it can be written.
                val entry = Buffer()
                val entryWriter = ProtoWriter(entry)
                ProtoAdapter.STRING.encodeWithTag(entryWriter, 1, header.key)
                ProtoAdapter.STRING.encodeWithTag(entryWriter, 2, header.value)
                // Tag 5 repeats once per header, in list order; an empty header list writes no tag
                // 5.
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, entry.readByteString())
            }
            // A null value writes no tag, so decode leaves that field at the builder's default.
            msg.payloadEncoding?.let { ProtoAdapter.STRING.encodeWithTag(writer, 6, it) }
            msg.payloadType?.let { ProtoAdapter.STRING.encodeWithTag(writer, 7, it) }
            msg.payload?.let { ProtoAdapter.BYTES.encodeWithTag(writer, 8, it.toByteString()) }
            // Reading drains the buffer and returns the frame's bytes.
            return buffer.readByteArray()
        }

        /**
         * Returns null when the bytes are no valid frame.
         */
        fun decode(data: ByteArray): WsChannelMsg? {
            return try {
                // Fields absent from the bytes keep the builder's defaults.
                val builder = WsChannelMsg.Builder.create(0)
                val reader = ProtoReader(Buffer().write(data))
                val token = reader.beginMessage()
                while (true) {
                    // At top level, nextTag returns -1 when the data ends; inside a nested entry
                    // it returns -1 at that entry's end.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> builder.setSeqId(ProtoAdapter.UINT64.decode(reader))
                        2 -> builder.setLogId(ProtoAdapter.UINT64.decode(reader))
                        3 -> builder.setService(ProtoAdapter.INT32.decode(reader))
                        4 -> builder.setMethod(ProtoAdapter.INT32.decode(reader))
                        // A missing key or value becomes an empty string and unknown entry tags
                        // are skipped. Example: an entry holding only key "a" adds header ("a",
                        // "").
                        5 -> {
                            var key = ""
                            var value = ""
                            val entryToken = reader.beginMessage()
                            while (true) {
                                when (val entryTag = reader.nextTag()) {
                                    -1 -> break
                                    1 -> key = ProtoAdapter.STRING.decode(reader)
                                    2 -> value = ProtoAdapter.STRING.decode(reader)
                                    else -> reader.skip()
                                }
                            }
                            // Closing the nested entry lets the reader continue with the outer
                            // frame's tags; any unknown fields it returns are discarded.
                            reader.endMessageAndGetUnknownFields(entryToken)
                            builder.addHeader(key, value)
                        }
                        6 -> builder.setPayloadEncoding(ProtoAdapter.STRING.decode(reader))
                        7 -> builder.setPayloadType(ProtoAdapter.STRING.decode(reader))
                        8 -> builder.setPayload(ProtoAdapter.BYTES.decode(reader).toByteArray())
                        else -> reader.skip()
                    }
                }
                reader.endMessageAndGetUnknownFields(token)
                builder.build()
            } catch (e: Exception) {
                null
            }
        }
    }
}
