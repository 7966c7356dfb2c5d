/*
 * Builds RTC stream names. One method adds the suffix from a config rule, and the other tags a
 * name with the equipment kind; both return null when the name is missing.
 */
package com.edu.classroom.room

import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcEquipment

object ExtEquipHelper {
    fun buildStreamName(
        rule: RtcConfRule?,
        streamName: String?
    ): String? {
        if (streamName == null || rule == null) {
            return null
        }
        val stream = rule.stream_name_suffix
        // A rule without a suffix yields null rather than the bare stream name.
        if (stream != null) {
            return streamName + stream
        }
        return null
    }

    fun appendEquipmentSuffix(
        equipment: RtcEquipment?,
        streamName: String?
    ): String? {
        if (streamName != null) {
            var stream = streamName
            if (equipment != null) {
                // Example: "s1" with HighCamera gives "s1.high_camera"; null or any other
                // equipment returns the name unchanged.
                when (equipment) {
                    RtcEquipment.RtcEquipmentHighCamera -> {
                        stream += ".high_camera"
                    }
                    RtcEquipment.RtcEquipmentShareScreen -> {
                        stream += ".screen_share"
                    }
                    else -> {
                    }
                }
            }
            return stream
        }
        return null
    }
}
