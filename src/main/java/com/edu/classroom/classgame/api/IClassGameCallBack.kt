/*
 * Functional interface, so a Kotlin lambda can receive each status change.
 */
package com.edu.classroom.classgame.api

import edu.drariza.classgame.GameFsmData

fun interface IClassGameCallBack {
    fun onStatusChanged(status: ClassGameStatus, data: GameFsmData)
}
