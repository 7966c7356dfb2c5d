/*
 * Holds one mutable flag, enabled, which starts as true.
 */
package com.edu.classroom.base.settings

class PlaybackSetting {
    var enabled = true
}
