/*
 * Holds an outline's accumulated points, closed flag and start and end coordinates; clear resets
 * every field, including the private last point, to its empty state.
 */
package com.edu.classroom.doodle.model.shapes

import com.edu.classroom.doodle.model.actions.LineAction

class OutlineCache {

    val points = mutableListOf<LinePoint>()

    var isClosed: Boolean = false

    var startPoint: LineAction.XY? = null

    var endPoint: LineAction.XY? = null

    private var lastPoint: LineAction.XY? = null

    fun clear() {
        isClosed = false
        endPoint = null
        startPoint = null
        lastPoint = null
        points.clear()
    }
}
