/*
 * Logger singleton that passes the tag "game" to CommonLog.
 */
package com.edu.classroom.classgame.api

import com.edu.classroom.base.log.CommonLog

object GameLog : CommonLog("game")
