/*
 * Holds the ws channel timeout, which stays 5000 unless parsed settings replace it.
 */
package com.edu.classroom.base.settings

class ChannelSetting {
    var wsChannelTimeout: Int = 5000
}
