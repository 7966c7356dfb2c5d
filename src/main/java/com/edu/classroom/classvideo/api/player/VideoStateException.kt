/*
 * An error for an unexpected video state, exposing the state code it failed on.
 */
package com.edu.classroom.classvideo.api.player

class VideoStateException(val state: Int) : Exception("video state error = $state") {
}
