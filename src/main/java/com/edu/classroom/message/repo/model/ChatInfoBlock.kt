package com.edu.classroom.message.repo.model

/**
 * One block of a playback's chat: the full address of its message file and the span it covers.
 */
data class ChatInfoBlock(val key: String, val startTime: Long, val endTime: Long)
