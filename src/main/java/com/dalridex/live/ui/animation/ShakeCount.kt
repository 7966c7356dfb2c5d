/*
 * Two fixed choices for a shake count: THREE or FIVE.
 */
package com.dalridex.live.ui.animation

enum class ShakeCount {
    THREE, FIVE
}
