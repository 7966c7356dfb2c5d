package com.edu.classroom.base.settings

/**
 * These defaults equal the parse fallbacks, so a missing key changes nothing.
 */
class BoardSetting {
    var bitmapRender = true
    var blackBoardBitmapRender = false
}
