/*
 * Erases doodle content by collecting CleanScope strokes under a paint whose CLEAR transfer mode
 * wipes covered pixels to transparent. addScope gives each scope the shared paint and passes it,
 * with the view's draw canvas and the two paths, to drawScope. draw and drawHighlighted then
 * render drawPath, and onSizeChanged rebuilds both paths by replaying every stored scope in order.
 */
package com.edu.classroom.doodle.model.shapes

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge

import java.util.Collections
import java.util.LinkedList

class Eraser(version: Int, seq: Long, offsetX: Float, offsetY: Float, paintColor: Int, paintSize: Float, owner: String, doodleBridge: IBaseDoodleBridge) : BaseShape(version, seq, offsetX, offsetY, owner, paintColor, paintSize, doodleBridge) {

    private val tempPath = Path()
    private val drawPath = Path()
    /**
     * Scopes stay in the order they were added, so onSizeChanged replays them in the same
     * sequence.
     */
    private val scopes = Collections.synchronizedList(LinkedList<CleanScope>())

    init {
        paint.isDither = true;
        paint.style = Paint.Style.FILL;
        paint.color = paintColor;
        paint.isFilterBitmap = true;
        paint.isAntiAlias = true
        // CLEAR makes every pixel the path covers transparent, whatever paintColor is.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun addScope(scope: CleanScope?, update: Boolean) {
        synchronized(this) {
            // A null scope, or one with no points, is dropped without being stored or drawn.
            if (scope?.points.isNullOrEmpty()) {
                return
            }
            scope?.apply {
                this.paint = this@Eraser.paint
                scopes.add(this)
                // The update flag passed on is true only when the caller asked for it and the
                // shape is renderable.
                scope.drawScope(bridge.doodleView.drawCanvas, tempPath, update && isRenderable(), drawPath)
            }
        }
    }

    override fun draw(canvas: Canvas?) {
        if (!isRenderable()) {
            return
        }
        if (delegate != null) {
            delegate?.draw(canvas)
            return
        }
        canvas?.drawPath(drawPath, paint)
    }

    override fun drawHighlighted(canvas: Canvas?) {
        if (canvas != null && highlighted) {
            canvas.drawPath(drawPath, paint)
        }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        // Both paths are emptied before replay so the rebuild does not add to the old geometry;
        // replay always passes false for update.
        tempPath.reset()
        drawPath.reset()
        synchronized(this) {
            synchronized(this) {
                for (scope in scopes) {
                    scope.drawScope(bridge.doodleView.drawCanvas, tempPath, false, drawPath)
                }
            }
        }
    }

}
