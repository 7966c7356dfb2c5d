package com.edu.classroom.buzzer.manager

/**
 * Whether this user has pressed the buzzer in the current round. value is what the buzzer log
 * records.
 */
enum class BuzzerStatus(val value: Int) {
    UnCommitted(0),
    Committed(1)
}
