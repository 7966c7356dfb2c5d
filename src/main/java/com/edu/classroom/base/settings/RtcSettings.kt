/*
 * Holds private video defaults: bitrate 200, resolution 320x240 and frame rate 15.
 */
package com.edu.classroom.base.settings

class RtcSettings {
    // video configs
    private var bitrate: Int = 200

    private var resolution: Pair<Int, Int> = Pair(320, 240) // 240P

    private var frameRate: Int = 15
}
