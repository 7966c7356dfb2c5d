/*
 * Draws a segment action as straight lines on an Android canvas: the first two endpoints form the
 * main line, and each vertical polyline adds one line between its first two points. Coordinates
 * are scaled from a 0..10000 range to the canvas pixel size read from the bridge settings. Drawing
 * and hit-testing hand off to the delegate when one is set. Otherwise both first require isValid:
 * at least two endpoints and a non-empty polyline list in which every entry has at least two
 * points.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.SegmentAction
import com.edu.classroom.doodle.util.DoodleUtil

class Segment(action: SegmentAction, doodleBridge: IBaseDoodleBridge) :
    BaseShape(
        action.index,
        action.actionId,
        action.sessionId,
        parseColor(action.color),
        dpToPx(action.width),
        doodleBridge
    ) {

    private val endpoints: List<LineAction.XY> = action.lines
    private val polylines: List<LineAction.XYList> = action.verticalLineList

    /**
     * Runs after the base paint setup, so this adaptive width, derived from the shape's version
     * and its dp-converted stroke width, is the one the paint keeps.
     */
    override fun initPaint() {
        super.initPaint()
        paint.strokeWidth = DoodleUtil.getAdaptiveSize(
            DoodleConfig.getInstance().context,
            version,
            strokeWidth
        )
    }

    override fun draw(canvas: Canvas?) {
        // Nothing is drawn for a shape that is not renderable or when there is no canvas; after
        // that, a delegate replaces the local line drawing.
        if (!isRenderable() || canvas == null) {
            return
        }

        // Reading the property into a local lets the null check and the call use the same
        // reference, which Kotlin needs for the smart cast.
        val localDelegate = delegate
        if (localDelegate != null) {
            localDelegate.draw(canvas)
            return
        }

        drawSegments(canvas)
    }

    override fun drawHighlighted(canvas: Canvas?) {
        // The highlight path skips the delegate and the renderability check and draws the raw
        // lines only while highlighted is set.
        if (canvas != null && highlighted) {
            drawSegments(canvas)
        }
    }

    override fun intersects(pointLeft: Float, pointTop: Float, pointRight: Float, pointBottom: Float): Boolean {

        // A draft never reports a hit, and this is checked before any delegate is consulted.
        if (isDraft()) {
            return false
        }

        val localDelegate = delegate
        if (localDelegate != null) {
            return localDelegate.intersects(pointLeft, pointTop, pointRight, pointBottom)
        }

        if (!isValid()) {
            return false
        }

        // Example: with canvasWidth 800, an endpoint x of 5000 maps to 5000 * 800 / 10000 = 400
        // pixels.
        val pixWidth = bridge.settingConfig.canvasWidth
        val pixHeight = bridge.settingConfig.canvasHeight

        // Hit-testing only covers the first segment.

        return segmentsIntersect(
                pointLeft,
                pointTop,
                pointRight,
                pointBottom,
                endpoints[0].x * pixWidth / 10000f, endpoints[0].y * pixHeight / 10000f,
                endpoints[1].x * pixWidth / 10000f, endpoints[1].y * pixHeight / 10000f
        )
    }

    private fun drawSegments(canvas: Canvas) {
        if (!isValid()) {
            return
        }

        // Only endpoints 0 and 1 are drawn; any further endpoints are ignored.
        drawSegment(
                canvas,
                endpoints[0],
                endpoints[1]
        )

        for (polyline in polylines) {
            if (polyline.points.size >= 2) {
                drawSegment(
                        canvas,
                        polyline.points[0],
                        polyline.points[1]
                )
            }
        }
    }

    private fun drawSegment(canvas: Canvas, start: LineAction.XY, end: LineAction.XY) {
        val pixWidth = bridge.settingConfig.canvasWidth
        val pixHeight = bridge.settingConfig.canvasHeight

        // Action coordinates are normalized to 0..10000.
        canvas.drawLine(
                start.x * pixWidth / 10000f,
                start.y * pixHeight / 10000f,
                end.x * pixWidth / 10000f,
                end.y * pixHeight / 10000f,
                paint
        )
    }

    /**
     * Because drawSegments and intersects both call this before indexing, reads of endpoints[0],
     * endpoints[1] and each polyline's first two points stay in range.
     */
    private fun isValid(): Boolean {
        if (endpoints.size < 2) {
            return false
        }

        if (polylines.isEmpty()) {
            return false
        }

        for (polyline in polylines) {
            if (polyline.points.size < 2) {
                return false
            }
        }

        return true
    }
}
