package com.edu.classroom.board

import com.edu.classroom.base.log.CommonLog

/**
 * Single logger instance for board code, constructed with "board".
 */
object BoardLog : CommonLog("board")
