/*
 * Single-method callback that receives a ClassroomMessage through onPriorityMessage.
 */
package com.edu.classroom.channel.channel.poll

import com.edu.classroom.channel.api.model.ClassroomMessage

interface IPriorityPollListener {
    fun onPriorityMessage(message: ClassroomMessage)
}
