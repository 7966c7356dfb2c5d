/*
 * Holds mutable buzzer fields; the strings start null and the timestamp starts at zero.
 */
package com.edu.classroom.buzzer.manager

/**
 *
 * Description: 抢答器数据
 */
class  BuzzerData {
    var buzzerId: String?= null
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
    var timestamp: Long = 0
}
