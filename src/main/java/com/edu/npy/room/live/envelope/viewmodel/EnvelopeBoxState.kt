package com.edu.npy.room.live.envelope.viewmodel

/**
 * The treasure box of the envelope game: closed until the last click stage is reached, then open;
 * STATE_OPEN_ERROR when the box's receive request fails.
 */
enum class EnvelopeBoxState {
    STATE_CLOSE,
    STATE_OPEN,
    STATE_OPEN_ERROR
}
