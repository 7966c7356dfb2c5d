/*
 * Adds only an empty companion object to the room lifecycle listener contract.
 */
package com.edu.classroom.buzzer.manager

import com.edu.classroom.room.RoomLifecycleListener

/**
 *
 * Description:  抢答器类
 */
interface BuzzerManager : RoomLifecycleListener {

    companion object

}
