/*
 * Copies a decoded wire ChannelMessage into a new ClassroomMessage, field by field, renaming the
 * snake_case fields to camelCase properties.
 */
package com.edu.classroom.channel.decoder

import com.edu.classroom.channel.api.model.ClassroomMessage

import edu.drariza.channel.ChannelMessage

/**
 * The this@transform label is needed because inside apply, this refers to the new
 * ClassroomMessage.
 */
fun ChannelMessage.transform(): ClassroomMessage = ClassroomMessage().apply {
  msgId = this@transform.msg_id.toLong()
  msgType = this@transform.msg_type
  payloadBytes = this@transform.payload.toByteArray()
  roomId = this@transform.room_id.toLong()
  sendTimestamp = this@transform.send_timestamp
  pushType = this@transform.push_type
  userIds = this@transform.received_user_id_list
  deviceIds = this@transform.received_device_id_list
  encodingType = this@transform.encoding_type
}
