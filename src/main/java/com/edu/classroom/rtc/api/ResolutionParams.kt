/*
 * Immutable value holding the publish video resolution, frame rate and bitrate together.
 */
package com.edu.classroom.rtc.api

data class ResolutionParams(val width: Int, val height: Int, val frameRate: Int, val bitrate: Int)
