/*
 * Reports whether a doodle state transition was handled or failed.
 */
package com.edu.classroom.doodle.api

interface IDoodleStateHandleResult {
    fun onHandled()

    fun onHandleFailed()
}
