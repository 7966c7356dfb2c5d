package com.edu.classroom.base.settings

/**
 * These defaults equal the parse fallbacks, so a missing key changes nothing.
 */
class BoardSetting {
    var bitmapRender = true
    var blackBoardBitmapRender = false

    /** Whether the board may be drawn on, and whether the black board shows its scrollbar. */
    var doodleEnabled = true
    var showScrollbar = false
    fun enabled() = doodleEnabled
    fun scrollbarDisplay() = showScrollbar
}
