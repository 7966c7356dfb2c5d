package com.edu.classroom.base.gecko

/** Which classroom page asks for offline resources; each scene is logged apart. */
enum class WebOfflineScene {
    Keynote,
    Quiz,
}
