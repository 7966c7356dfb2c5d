/*
 * Callback interface with one method that receives a ClassroomMessage.
 */
package com.edu.classroom.channel.channel.poll

import com.edu.classroom.channel.api.model.ClassroomMessage

interface IGeneralChannelListener {
    fun onMessage(message: ClassroomMessage)
}
