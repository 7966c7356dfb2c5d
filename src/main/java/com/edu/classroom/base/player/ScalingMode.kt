/*
 * Three scaling choices: stretch to fill, aspect-preserving fill, or fit.
 */
package com.edu.classroom.base.player

enum class ScalingMode {
    FILL,
    ASPECT_FILL,
    ASPECT_FIT
}
