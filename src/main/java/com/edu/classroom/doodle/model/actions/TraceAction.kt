/*
 * Trace action, always typed ActionType_Trace, holding a trace type, a colour, a sampling interval
 * and a growing list of board points. Points are copied from the constructor's list or appended
 * through addPoint and addPoints, and are read through pointsView. Each setter and add method
 * first asks PatchProxy and skips its own body when a patch reports the call as supported.
 */
package com.edu.classroom.doodle.model.actions

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.board.ActionType
import edu.drariza.board.Point
import edu.drariza.board.TraceType

class TraceAction : BaseAction {
    companion object {
        @JvmField
        var patchRedirect26: ChangeQuickRedirect? = null
    }

    /**
     * Both the no-arg form and the full constructor report ActionType_Trace.
     */
    constructor() : super(ActionType.ActionType_Trace)

    constructor(traceType: TraceType, color: String, pointList: List<Point>?) : super(ActionType.ActionType_Trace) {
        this.traceType = traceType
        this.color = color
        // A null list leaves the trace empty. The assignments above run after the property
        // defaults and go through the patchable setters.
        pointList?.let { points.addAll(it) }
    }

    var traceType: TraceType = TraceType.Unknown
        get() {
            return field
        }
        set(value) {
            // If a patch handles the call, the field keeps its previous value.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect26, false, 6131).isSupported) {
                return
            }
            field = value
        }
    var color: String = ""
        get() {
            return field
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect26, false, 6132).isSupported) {
                return
            }
            field = value
        }

    private val points: MutableList<Point> = mutableListOf()

    private var maxPoints: Int = 200

    // Sampling interval of the trace points as the board message gives it.
    var samplingInterval: Int = 0

    /**
     * This is the same list object as points under a read-only type, so it shows points added
     * later.
     */
    val pointsView: List<Point> = points

    fun setMaxPoints(maxPoints: Int) {
        this.maxPoints = maxPoints
    }

    fun addPoint(point: Point) {
        if (PatchProxy.proxy(arrayOf<Any>(point), this, patchRedirect26, false, 6134).isSupported) {
            return
        }
        points.add(point)
    }

    fun addPoints(pointList: List<Point>) {
        if (PatchProxy.proxy(arrayOf<Any>(pointList), this, patchRedirect26, false, 6135).isSupported) {
            return
        }
        points.addAll(pointList)
    }

}
