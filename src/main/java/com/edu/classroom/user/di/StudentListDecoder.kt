/*
 * Turns a classroom message's protobuf payload into student list channel data. If decoding throws,
 * it logs the error and returns null instead.
 */
package com.edu.classroom.user.di

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.MessageDecoder
import com.edu.classroom.user.api.UserInfoLog
import edu.drariza.student.list.StudentListChannelData

class StudentListDecoder : MessageDecoder<Any?> {
    override val dispatcher get() = super.dispatcher

    override fun decode(message: ClassroomMessage): Any? = decodeStudentList(message)

    fun decodeStudentList(message: ClassroomMessage): StudentListChannelData? {
        try {
            // Any Throwable from the adapter is caught, so a malformed payload gives null and
            // never propagates.
            return StudentListChannelData.ADAPTER.decode(message.payloadPb)
        } catch (t: Throwable) {
            UserInfoLog.error("fsm decode error", t)
            return null
        }
    }
}
