package com.edu.classroom.doodle.out

class DoodleModelConfig {
    var penWidth = 0
    var fillEnabled = false
    /**
     * Writable only inside this class; starts as false.
     */
    var locked = false
        private set
}
