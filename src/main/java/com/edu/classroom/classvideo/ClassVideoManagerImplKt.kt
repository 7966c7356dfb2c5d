/*
 * Adds a check for whether a PlayerData still holds only unset values.
 */
package com.edu.classroom.classvideo

import edu.drariza.classvideo.MediaStatus
import edu.drariza.classvideo.MediaType
import edu.drariza.classvideo.PlayerData

/**
 * desc: 是否是默认值
 */
fun PlayerData.isDefaultValue(): Boolean {
    // All six fields must match: empty strings, unknown type and status, zero progress; any single
    // set field returns false.
    return this.identifier == ""
            && this.media_id == ""
            && this.media_type == MediaType.MediaType_Unknown
            && this.media_status == MediaStatus.Status_Unknown
            && this.play_progress == 0L
            && this.resource_name == ""
}
