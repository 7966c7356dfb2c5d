package com.edu.classroom.buzzer.manager

/**
 * Phase of the current buzzer round. value is what the buzzer log records.
 */
enum class BuzzerSwitch(val value: Int) {
    Unspecified(0),
    BuzzerBegin(1),
    BuzzerEnd(2)
}
