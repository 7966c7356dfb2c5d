package com.edu.classroom.doodle.out

class DoodleModelConfig {
    var penWidth = 0
    var fillEnabled = false
    /** The black board's scale and whether it shows a scrollbar. */
    var boardScale = 1f
    var scrollbar = false
    fun scale(scale: Float) { boardScale = scale }
    fun showScrollbar(show: Boolean) { scrollbar = show }
    /**
     * Writable only inside this class; starts as false.
     */
    var locked = false
        private set
}
