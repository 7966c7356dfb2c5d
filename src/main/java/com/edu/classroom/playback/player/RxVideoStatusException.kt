/*
 * Error that carries the video status in its message only; the status is not stored.
 */
package com.edu.classroom.playback.player

class RxVideoStatusException(status: Int)
    : Exception("video is not ready: status = $status")
