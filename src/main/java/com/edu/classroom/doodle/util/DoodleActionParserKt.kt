/*
 * Turns local doodle action models into board protocol Action messages through their builders, and
 * reports conversion failures through DoodleLoggerHost. parseFromBaseAction picks a converter from
 * the action's type after checking that the model has the matching class. The shape converters
 * share toPoint for coordinates and toSeq for references to existing shapes. toScale calls back
 * into parseFromBaseAction for each event's nested action, so the two can recurse. Every function
 * first asks PatchProxy, with the shared changeQuickRedirect field, whether a substituted result
 * should be returned instead of running its own body.
 */
@file:JvmName("DoodleActionParserKt")

package com.edu.classroom.doodle.util

import android.os.Bundle

import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.CircleAction
import com.edu.classroom.doodle.model.actions.ClearAction
import com.edu.classroom.doodle.model.actions.DisplayAction
import com.edu.classroom.doodle.model.actions.EllipseAction
import com.edu.classroom.doodle.model.actions.EraserAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.RectangleAction
import com.edu.classroom.doodle.model.actions.RedoAction
import com.edu.classroom.doodle.model.actions.ScaleAction
import com.edu.classroom.doodle.model.actions.TextAction
import com.edu.classroom.doodle.model.actions.TriangleAction
import com.edu.classroom.doodle.model.actions.UndoAction
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo
import com.edu.classroom.doodle.model.shapes.buildText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import edu.drariza.board.Action
import edu.drariza.board.ActionType
import edu.drariza.board.Circle
import edu.drariza.board.Clear
import edu.drariza.board.EditState
import edu.drariza.board.Ellipse
import edu.drariza.board.EraserTrace
import edu.drariza.board.Point
import edu.drariza.board.Rectangle
import edu.drariza.board.Redo
import edu.drariza.board.Scale
import edu.drariza.board.Seq
import edu.drariza.board.Stroke
import edu.drariza.board.Text
import edu.drariza.board.Triangle
import edu.drariza.board.Undo
import edu.drariza.board.Visibility

/**
 * Returns null in four cases: the type is null, the type has no branch, the model's class does not
 * match its type, or any step throws. For example, type ActionType_Stroke with a CircleAction
 * fails the as? cast, so flag is false and the result is null.
 */
fun parseFromBaseAction(action: BaseAction): Action? {
    // If the proxy reports isSupported, its result is returned and nothing below runs.
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6335)
    if (result.isSupported) {
        return result.result as Action?
    }
    return try {
        val builder = Action.Builder()
        // The elvis return leaves the whole function at once, so no builder fields or logging
        // happen for a null type.
        val flag = when (action.type ?: return null) {
            // The let block evaluates to the builder, so the != null test is true only when the
            // cast succeeded and the builder calls ran.
            ActionType.ActionType_Stroke -> (action as? LineAction)?.let {
                builder.action(ActionType.ActionType_Stroke.value).stroke(toStroke(it))
            } != null
            ActionType.ActionType_Visibility -> (action as? DisplayAction)?.let {
                builder.action(
                    ActionType.ActionType_Visibility.value
                ).visibility(toVisibility(it))
            } != null
            // ClearAction contributes no fields, so an empty Clear message is sent.
            ActionType.ActionType_Clear -> (action as? ClearAction)?.let {
                builder.action(ActionType.ActionType_Clear.value).clear(Clear())
            } != null
            ActionType.ActionType_Undo -> (action as? UndoAction)?.let {
                builder.action(ActionType.ActionType_Undo.value).undo(toUndo(it))
            } != null
            ActionType.ActionType_Redo -> (action as? RedoAction)?.let {
                builder.action(ActionType.ActionType_Redo.value).redo(toRedo(it))
            } != null
            ActionType.ActionType_Triangle -> (action as? TriangleAction)?.let {
                builder.action(
                    ActionType.ActionType_Triangle.value
                ).triangle(toTriangle(it))
            } != null
            ActionType.ActionType_Circle -> (action as? CircleAction)?.let {
                builder.action(ActionType.ActionType_Circle.value).circle(toCircle(it))
            } != null

            // toScale may convert nested actions through this same function, and their failures
            // are caught and logged there on their own.
            ActionType.ActionType_Scale -> (action as? ScaleAction)?.let {
                builder.action(ActionType.ActionType_Scale.value).scale(toScale(it))
            } != null
            ActionType.ActionType_Text -> (action as? TextAction)?.let {
                builder.action(ActionType.ActionType_Text.value).text(toText(it))
            } != null
            ActionType.ActionType_Rectangle -> (action as? RectangleAction)?.let {
                builder.action(
                    ActionType.ActionType_Rectangle.value
                ).rectangle(toRectangle(it))
            } != null
            ActionType.ActionType_Eraser_Trace -> (action as? EraserAction)?.let {
                builder.action(
                    ActionType.ActionType_Eraser_Trace.value
                ).eraser_trace(toEraserTrace(it))
            } != null
            ActionType.ActionType_Ellipse -> (action as? EllipseAction)?.let {
                builder.action(
                    ActionType.ActionType_Ellipse.value
                ).ellipse(toEllipse(it))
            } != null
            else -> false
        }
        // seq_id and ts are set only after a branch matched, so unmatched actions never reach
        // build().
        if (flag) builder.seq_id(action.actionId.toString()).ts(action.sortKey.toString())
            .build() else null
    } catch (e: Throwable) {
        // Any throwable from a converter or from build() ends up here. The type falls back to
        // ActionType_Unknown so the bundle can still record an int.
        val param = Bundle().apply {
            putInt("action_type", (action.type ?: ActionType.ActionType_Unknown).value)
            putString("ts", action.sortKey.toString())
            putString("seq_id", action.actionId.toString())
        }
        // The error is reported under "build_action_fail" with the type, ts and seq_id, and the
        // function then returns null rather than rethrowing.
        DoodleLoggerHost.monitorErrorEvent("build_action_fail", e, param)
        null
    }
}


fun toCircle(action: CircleAction): Circle {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6336)
    if (result.isSupported) {
        return result.result as Circle
    }
    // The centre point carries only x and y; it has no timestamp, pressure or width, unlike points
    // from toPoint.
    val circlePoint = Point.Builder().x(action.centerX).y(action.centerY).build()
    // Width is truncated toward zero by toInt, so 2.9 becomes 2.
    return Circle.Builder().color(action.color).width(action.width.toInt()).radius(
        action.radius
    ).center(circlePoint).build()
}


fun toStroke(action: LineAction): Stroke {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6337)
    if (result.isSupported) {
        return result.result as Stroke
    }
    // The anchor becomes a one-element pre_points list ahead of the converted path points, and
    // brush is sent as stroke_id.
    return Stroke.Builder()
        .color(action.color).width(action.width.toInt()).points(action.points.map(::toPoint))
        .pre_points(listOf(toPoint(action.anchor))).stroke_id(action.brush).build()
}


/**
 * Fractional fields are scaled by 10000 so they fit integer fields. For example, a pressure of 0.5
 * gives 5000, and a height of 0.02 gives pc_width 0.02 × 10000 × 0.75 = 150. x and y are truncated
 * toward zero.
 */
fun toPoint(xy: LineAction.XY): Point {
    val result = PatchProxy.proxy(arrayOf<Any?>(xy), null, changeQuickRedirect, true, 6338)
    if (result.isSupported) {
        return result.result as Point
    }
    // The context is read from DoodleConfig on every call, so DoodleConfig must hold a context
    // before any point is converted; the width is passed through DoodleUtil.pxToDp with that
    // context.
    val context = DoodleConfig.instance.context
    return Point.Builder().x(xy.x.toInt()).y(xy.y.toInt()).ts(xy.timestamp).pressure(
        (xy.pressure * 10000).toInt()
    ).width(
        DoodleUtil.pxToDp(
            context,
            xy.width * 10000
        ).toInt()
    ).pc_width((xy.height * 10000 * 0.75F).toInt()).position(xy.orientation).build()
}


fun toVisibility(action: DisplayAction): Visibility {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6339)
    if (result.isSupported) {
        return result.result as Visibility
    }
    // Each shape the visibility change applies to is sent as a Seq, next to the visible flag.
    return Visibility.Builder().visible(action.visibility).seq_list(
        action.shapes.map(
            ::toSeq
        )
    ).build()
}


fun toSeq(info: ShapeBriefInfo): Seq {
    val result = PatchProxy.proxy(arrayOf<Any?>(info), null, changeQuickRedirect, true, 6340)
    if (result.isSupported) {
        return result.result as Seq
    }
    // Only operator and the seq id as a string are carried; other ShapeBriefInfo data is dropped.
    return Seq.Builder().operator(info.operator).seq_id(info.seqId.toString()).build()
}


fun toUndo(action: UndoAction): Undo {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6341)
    if (result.isSupported) {
        return result.result as Undo
    }
    // Undo lists the affected shapes from shapeInfos, while Redo below reads a field named shapes.
    return Undo.Builder().seq_list(action.shapeInfos.map(::toSeq)).build()
}


fun toRedo(action: RedoAction): Redo {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6342)
    if (result.isSupported) {
        return result.result as Redo
    }
    return Redo.Builder().seq_list(action.shapes.map(::toSeq)).build()
}


fun toTriangle(action: TriangleAction): Triangle {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6343)
    if (result.isSupported) {
        return result.result as Triangle
    }
    // Triangle and Rectangle are built the same way: colour, truncated width and converted points.
    return Triangle.Builder().color(action.color).width(action.width.toInt())
        .points(action.points.map(::toPoint)).build()
}


fun toScale(action: ScaleAction): Scale {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6344)
    if (result.isSupported) {
        return result.result as Scale
    }
    // Each event starts from its shape's Seq, then adds the edit state from event.scale and the
    // nested action. The nested action is null whenever parseFromBaseAction cannot convert it.
    return Scale.Builder().seq_list(action.events.map { event ->
        toSeq(event.shape).newBuilder().edit_state(EditState.fromValue(event.scale)).action(
            parseFromBaseAction(
                event.action
            )
        ).build()
    }).build()
}


fun toText(action: TextAction): Text {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6345)
    if (result.isSupported) {
        return result.result as Text
    }
    // Conversion is handed entirely to the buildText extension on the text model.
    return action.text.buildText()
}


fun toRectangle(action: RectangleAction): Rectangle {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6346)
    if (result.isSupported) {
        return result.result as Rectangle
    }
    return Rectangle.Builder().color(action.color).width(action.width.toInt())
        .points(action.points.map(::toPoint)).build()
}


fun toEllipse(action: EllipseAction): Ellipse {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6347)
    if (result.isSupported) {
        return result.result as Ellipse
    }
    // Ellipse reads pointList, not points as the other shapes do.
    return Ellipse.Builder().color(action.color).width(action.width.toInt())
        .points(action.pointList.map(::toPoint)).build()
}


fun toEraserTrace(action: EraserAction): EraserTrace {
    val result = PatchProxy.proxy(arrayOf<Any?>(action), null, changeQuickRedirect, true, 6348)
    if (result.isSupported) {
        return result.result as EraserTrace
    }
    // The eraser sends no colour or width: only the trace points, with lastPoint as the single
    // pre_point.
    return EraserTrace.Builder().points(action.trace.map(::toPoint)).pre_points(
        listOf(
            toPoint(
                action.lastPoint
            )
        )
    ).build()
}


/**
 * A single file-level field is passed to every PatchProxy call in this file.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
