@file:JvmName("DoodleEventParserKt")

package com.edu.classroom.doodle.util

import android.os.Bundle

import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.actions.ArrowAction
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.CircleAction
import com.edu.classroom.doodle.model.actions.ClearAction
import com.edu.classroom.doodle.model.actions.DashLineAction
import com.edu.classroom.doodle.model.actions.DisplayAction
import com.edu.classroom.doodle.model.actions.EllipseAction
import com.edu.classroom.doodle.model.actions.EraserAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.RectangleAction
import com.edu.classroom.doodle.model.actions.RedoAction
import com.edu.classroom.doodle.model.actions.ScaleAction
import com.edu.classroom.doodle.model.actions.SegmentAction
import com.edu.classroom.doodle.model.actions.TextAction
import com.edu.classroom.doodle.model.actions.TraceAction
import com.edu.classroom.doodle.model.actions.TriangleAction
import com.edu.classroom.doodle.model.actions.UndoAction
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo
import com.edu.classroom.doodle.model.shapes.buildTextInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import edu.drariza.board.Action
import edu.drariza.board.ActionType
import edu.drariza.board.Arrow
import edu.drariza.board.Circle
import edu.drariza.board.DashLine
import edu.drariza.board.Ellipse
import edu.drariza.board.EraserTrace
import edu.drariza.board.Packet
import edu.drariza.board.PacketList
import edu.drariza.board.Point
import edu.drariza.board.Rectangle
import edu.drariza.board.Redo
import edu.drariza.board.Scale
import edu.drariza.board.Segment
import edu.drariza.board.Seq
import edu.drariza.board.Stroke
import edu.drariza.board.Text
import edu.drariza.board.Trace
import edu.drariza.board.Triangle
import edu.drariza.board.Undo
import edu.drariza.board.Visibility


import okio.ByteString

// Robust hot-fix redirect
@JvmField
var patchRedirect: ChangeQuickRedirect? = null

public fun parseDoodleEvents(bs: ByteArray): List<DoodleEvent>? {
    val result: PatchProxyResult
    // When the proxy reports support, its result replaces the whole body below; every function
    // here starts with this same check under its own id.
    result = PatchProxy.proxy(arrayOf(bs), null, patchRedirect, true, 6349)
    if (result.isSupported) {
        return result.result as List<DoodleEvent>?
    }
    var list: List<DoodleEvent>? = null
    try {
        // A decode failure, or any exception thrown while converting a single packet, lands in the
        // catch below, so one bad packet discards the whole list rather than just itself.
        val packets = PacketList.ADAPTER.decode(bs).packet_list
        list = packets.map { toDoodleEvent(it) }
    } catch (e: Throwable) {
        // data that cannot be decoded yields null
    }
    // A null return means the input could not be parsed; an empty packet list gives an empty list
    // instead.
    return list
}

fun toDoodleEvent(packet: Packet): DoodleEvent {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(packet), null, patchRedirect, true, 6350)
    if (result.isSupported) {
        return result.result as DoodleEvent
    }
    return DoodleEvent().apply event@{
        boardId = packet.board_id
        packetId = packet.packet_id
        operatorId = packet.operator_id
        // The doodle's readers take the board as the key, the operator as the title and the
        // packet id as the order.
        key = packet.board_id
        title = packet.operator_id
        // A packet id that is not an integer gives order 0: "12" gives 12, while "x1" gives 0.
        order = packet.packet_id.toIntOrNull() ?: 0
        // The packet version becomes the event priority, which is passed to parseAction and later
        // copied into each action's index.
        priority = packet.version
        // Actions that toBaseAction rejects come back null and are skipped. Each kept action takes
        // the board, packet id, operator, version and operator name. packetId.toLong() has no
        // fallback here, so a non-numeric packet id throws and, through parseDoodleEvents, empties
        // the whole result.
        packet.actions.map { parseAction(it, priority) }.forEach { it?.apply { userId = this@event.boardId; createTime = this@event.packetId.toLong(); sessionId = this@event.operatorId; index = this@event.priority; remark = packet.operator_name }?.also { addAction(it) } }
    }
}

fun parseAction(it: ByteString, priority: Int): BaseAction? {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(it, priority), null, patchRedirect, true, 6351)
    if (result.isSupported) {
        return result.result as BaseAction?
    }
    // Decode errors are not caught here and propagate to the caller, unlike conversion errors,
    // which toBaseAction catches and logs.
    val action = Action.ADAPTER.decode(it)
    return action.toBaseAction(priority)
}

/**
 * 将 Action 转 BaseAction
 */
fun Action.toBaseAction(priority: Int): BaseAction? {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(this, priority), null, patchRedirect, true, 6352)
    if (result.isSupported) {
        return result.result as BaseAction?
    }
    // action holds the raw transform output, while parsed is assigned only after the common fields
    // are stamped, so any exception before that point leaves the return value null.
    var action: BaseAction? = null
    var parsed: BaseAction? = null
    try {
        val actionType = this.action
        // Dispatch compares the numeric action code with each enum value; an unknown code falls to
        // the else branch and yields null without logging.
        when (actionType) {
            ActionType.ActionType_Circle.value -> action = transformCircleToAction(
                this.circle)
            ActionType.ActionType_Stroke.value -> action = transformStrokeToAction(
                this.stroke)
            ActionType.ActionType_Visibility.value -> action = transformVisibilityToAction(
                this.visibility)
            ActionType.ActionType_Clear.value -> action =
                ClearAction()
            ActionType.ActionType_Undo.value -> action = transformUndoToAction(
                this.undo)
            ActionType.ActionType_Redo.value -> action = transformRedoToAction(
                this.redo)
            ActionType.ActionType_Triangle.value -> action = transformTriangleToAction(
                this.triangle)
            // Scale is the only branch that needs priority, because it converts its nested actions
            // by calling toBaseAction again.
            ActionType.ActionType_Scale.value -> action = transformScaleToAction(
                this.scale, priority)
            ActionType.ActionType_Text.value -> action = transformTextToAction(
                this.text)
            ActionType.ActionType_Trace.value -> action = transformTraceToAction(
                this.trace)
            ActionType.ActionType_Rectangle.value -> action =
                transformRectangleToAction(this.rectangle)
            ActionType.ActionType_Eraser_Trace.value -> action =
                transformEraserTraceToAction(this.eraser_trace)
            ActionType.ActionType_Dash_Line.value -> action =
                transformDashLineToAction(this.dashline)
            ActionType.ActionType_Segment.value -> action = transformSegmentToAction(
                this.segment)
            ActionType.ActionType_Arrow.value -> action = transformArrowToAction(
                this.arrow)
            ActionType.ActionType_Ellipse.value -> action =
                transformEllipseToAction(this.ellipse)
            else -> action = null
        }
        // seq_id and ts are converted with toLong, so non-numeric values throw and take the
        // logging path below.
        parsed = action?.apply { actionId = seq_id.toLong(); sortKey = ts.toLong(); editState = edit_state.value }
    } catch (e: Throwable) {
        // The report falls back to the Unknown type value when the action code is null, and it
        // includes ts and seq_id so the failing action can be identified.
        DoodleLoggerHost.instance.monitorErrorEvent("parse_action_fail", e, Bundle().apply { putInt("action_type", this@toBaseAction.action ?: ActionType.ActionType_Unknown.value); putString("ts", this@toBaseAction.ts); putString("seq_id", this@toBaseAction.seq_id) })
    }
    return parsed
}

fun transformCircleToAction(circle: Circle): CircleAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(circle), null, patchRedirect, true, 6353)
    if (result.isSupported) {
        return result.result as CircleAction
    }
    // Width is scaled down by 10000, so 25000 becomes 2.5; radius and center are copied unchanged.
    return CircleAction().apply { color = circle.color; width = circle.width / 10000f; radius = circle.radius; centerX = circle.center.x; centerY = circle.center.y }
}

fun transformStrokeToAction(stroke: Stroke): LineAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(stroke), null, patchRedirect, true, 6354)
    if (result.isSupported) {
        return result.result as LineAction
    }
    return LineAction().apply {
        brush = stroke.stroke_id
        color = stroke.color
        width = stroke.width / 10000f
        points = stroke.points.map { it.transformPointToXY() }
        if (stroke.pre_points.isNotEmpty()) {
            // Only the first pre-point is used as the anchor; with no pre-points, anchor keeps
            // LineAction's default.
            anchor = stroke.pre_points.first().transformPointToXY()
        }
    }
}

fun Point.transformPointToXY(): LineAction.XY {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(this), null, patchRedirect, true, 6355)
    if (result.isSupported) {
        return result.result as LineAction.XY
    }
    val context = DoodleConfig.instance.context
    val alphaScale = DoodleConfig.instance.alphaScale
    // Coordinates are copied unscaled, while the width goes through dp conversion below.
    return LineAction.XY(this.x.toFloat(), this.y.toFloat()).apply {
        timestamp = this@transformPointToXY.ts
        pressure = this@transformPointToXY.pressure / 10000f
        // Width is divided by 10000, multiplied by the configured alphaScale, converted from dp to
        // px and then raised to at least 0.8 by maxFloat. For example, 5000 with alphaScale 1
        // gives 0.5 dp before conversion.
        width = DoodleUtil.dpToPx(context, this@transformPointToXY.width / 10000f * alphaScale).maxFloat()
        // height comes from pc_width with the same 10000 divisor, but without dp conversion or a
        // floor.
        height = this@transformPointToXY.pc_width / 10000f
        orientation = this@transformPointToXY.position
        radiusX = this@transformPointToXY.radius_x.toFloat()
        radiusY = this@transformPointToXY.radius_y.toFloat()
    }
}

fun transformVisibilityToAction(visibilitys: Visibility): DisplayAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(visibilitys), null, patchRedirect, true, 6356)
    if (result.isSupported) {
        return result.result as DisplayAction
    }
    // Every seq in the list becomes one ShapeBriefInfo target of this visibility change, in list
    // order.
    return DisplayAction().apply { visibility = visibilitys.visible; visibilitys.seq_list.forEach { addShape(it.transformSeqToShapeBriefInfo()) } }
}

fun Seq.transformSeqToShapeBriefInfo(): ShapeBriefInfo {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(this), null, patchRedirect, true, 6357)
    if (result.isSupported) {
        return result.result as ShapeBriefInfo
    }
    // seq_id goes through toLong; a value that cannot convert throws up to toBaseAction's catch,
    // which drops the whole enclosing action.
    return ShapeBriefInfo(this.operator, this.seq_id.toLong())
}

fun transformUndoToAction(undo: Undo): UndoAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(undo), null, patchRedirect, true, 6358)
    if (result.isSupported) {
        return result.result as UndoAction
    }
    // Undo collects its targets with addShapeInfo, whereas Redo and Display use addShape.
    return UndoAction().apply { undo.seq_list.forEach { addShapeInfo(it.transformSeqToShapeBriefInfo()) } }
}

fun transformRedoToAction(redo: Redo): RedoAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(redo), null, patchRedirect, true, 6359)
    if (result.isSupported) {
        return result.result as RedoAction
    }
    return RedoAction().apply { redo.seq_list.forEach { addShape(it.transformSeqToShapeBriefInfo()) } }
}

fun transformTriangleToAction(triangle: Triangle): TriangleAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(triangle), null, patchRedirect, true, 6360)
    if (result.isSupported) {
        return result.result as TriangleAction
    }
    return TriangleAction().apply { color = triangle.color; width = triangle.width / 10000f; points = triangle.points.map { it.transformPointToXY() } }
}

fun transformScaleToAction(scales: Scale, priority: Int): ScaleAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(scales, priority), null, patchRedirect, true, 6361)
    if (result.isSupported) {
        return result.result as ScaleAction
    }
    // Each seq yields one ScaleEvent whose nested action is parsed again through toBaseAction with
    // the same priority and then given index = priority. A nested action that fails to parse
    // leaves a null action in its event rather than aborting the scale.
    return ScaleAction().apply { events.addAll(scales.seq_list.map { ScaleAction.ScaleEvent().apply { shape = it.transformSeqToShapeBriefInfo(); editState = it.edit_state.value; action = it.action.toBaseAction(priority)?.apply { index = priority } }
    }) }
}

fun transformTextToAction(text: Text): TextAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(text), null, patchRedirect, true, 6362)
    if (result.isSupported) {
        return result.result as TextAction
    }
    // The Text message is turned into text info by buildTextInfo from the shapes package.
    return TextAction().apply { this.text = text.buildTextInfo() }
}

fun transformTraceToAction(trace: Trace): TraceAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(trace), null, patchRedirect, true, 6363)
    if (result.isSupported) {
        return result.result as TraceAction
    }
    // Unlike the other shapes, trace points go to addPoints as raw protocol points without
    // transformPointToXY, and no width is copied.
    return TraceAction().apply { traceType = trace.trace_type; color = trace.color; addPoints(trace.points); samplingInterval = trace.sampling_interval }
}

fun transformRectangleToAction(rectangle: Rectangle): RectangleAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(rectangle), null, patchRedirect, true, 6364)
    if (result.isSupported) {
        return result.result as RectangleAction
    }
    // Rectangle and triangle keep their converted points in points, while ellipse stores them in
    // pointList.
    return RectangleAction().apply { color = rectangle.color; width = rectangle.width / 10000f; points = rectangle.points.map { it.transformPointToXY() } }
}

fun transformEllipseToAction(ellipse: Ellipse): EllipseAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(ellipse), null, patchRedirect, true, 6365)
    if (result.isSupported) {
        return result.result as EllipseAction
    }
    return EllipseAction().apply { color = ellipse.color; width = ellipse.width / 10000f; pointList = ellipse.points.map { it.transformPointToXY() } }
}

fun transformEraserTraceToAction(eraser: EraserTrace): EraserAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(eraser), null, patchRedirect, true, 6366)
    if (result.isSupported) {
        return result.result as EraserAction
    }
    // The eraser path is the converted point list; lastPoint, like a stroke's anchor, comes only
    // from the first pre-point when any exist.
    return EraserAction().apply { trace = eraser.points.map { it.transformPointToXY() }; if (eraser.pre_points.isNotEmpty()) lastPoint = eraser.pre_points.first().transformPointToXY() }
}

fun transformDashLineToAction(line: DashLine): DashLineAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(line), null, patchRedirect, true, 6367)
    if (result.isSupported) {
        return result.result as DashLineAction
    }
    // segments is passed through unchanged; only the line points are converted.
    return DashLineAction(line.color, line.width / 10000f, line.segments, line.lines.map { it.transformPointToXY() })
}

fun transformSegmentToAction(line: Segment): SegmentAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(line), null, patchRedirect, true, 6368)
    if (result.isSupported) {
        return result.result as SegmentAction
    }
    // Each vertical_points entry becomes one XYList, so the grouping of points is kept.
    return SegmentAction(line.color, line.width / 10000f, line.lines.map { it.transformPointToXY() }, line.vertical_points.map { LineAction.XYList(it.points.map { it.transformPointToXY() }) })
}

fun transformArrowToAction(line: Arrow): ArrowAction {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(line), null, patchRedirect, true, 6369)
    if (result.isSupported) {
        return result.result as ArrowAction
    }
    // Arrow-head point groups are converted the same way as segment vertical points, with one
    // XYList per group.
    return ArrowAction(line.color, line.width / 10000f, line.lines.map { it.transformPointToXY() }, line.arrow_points.map { LineAction.XYList(it.points.map { it.transformPointToXY() }) })
}

fun Float.maxFloat(max: Float = 0.8f): Float {
    val result: PatchProxyResult
    result = PatchProxy.proxy(arrayOf(this, max), null, patchRedirect, true, 6370)
    if (result.isSupported) {
        return result.result as Float
    }
    // The value is raised to at least the bound and never lowered: with the default 0.8, 0.5
    // becomes 0.8 and 1.2 stays 1.2.
    return coerceAtLeast(max)
}
