/*
 * Link media kinds: pure audio, audio with video, or speech, else UNKNOWN.
 */
package com.edu.classroom

enum class LinkType {
    UNKNOWN, PURE_AUDIO, AUDIO_VIDEO, SPEECH
}
