/*
 * Lists the four playback states a video can be in.
 */
package com.edu.classroom.classvideo

enum class VideoStatus{
    PREPARE,PLAYING,PAUSE,STOP
}
