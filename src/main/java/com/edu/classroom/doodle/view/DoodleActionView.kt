/*
 * Hosts the doodle board's action controls: the inner ActionView holds the undo and redo views, a
 * panel and two labels, and separate click listeners call back into it. Actions leave through the
 * bridge held by the outer view. The listeners reach that bridge through owner and getBridge. The
 * bridge has to be assigned before any action is sent or any listener fires.
 */
package com.edu.classroom.doodle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.edu.classroom.doodle.api.bridge.IDoodleSendBridge
import edu.drariza.board.ActionType

class DoodleActionView protected constructor(context: Context?) : FrameLayout(context) {

    /**
     * Read by sendAction and getBridge; reading it before assignment throws
     * UninitializedPropertyAccessException, so every send path depends on it being set first.
     */
    private lateinit var bridge: IDoodleSendBridge

    inner class ActionView protected constructor(context: Context?) : LinearLayout(context) {

        inner class CtrlView protected constructor(context: Context?) : View(context) {

            override fun onTouchEvent(event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }

                    MotionEvent.ACTION_MOVE -> {

                    }

                    MotionEvent.ACTION_UP -> {

                    }
                }
                return super.onTouchEvent(event)
            }

            /**
             * Fills the whole view with gray after the default drawing, covering anything super
             * drew.
             */
            public override fun onDraw(canvas: Canvas) {
                super.onDraw(canvas)
                canvas.drawColor(Color.GRAY)
            }
        }

        private var undoView: TextView? = null
        private var redoView: TextView? = null
        internal var panel: LinearLayout? = null
        private var leftLabel: TextView? = null
        private var rightLabel: TextView? = null

        fun setUndoEnable(enable: Boolean) {
            // Posting runs the change on the UI thread, so callers on any thread may call this.
            // GONE also frees the view's layout space.
            post { if (enable) undoView?.visibility = View.VISIBLE else undoView?.visibility = View.GONE }
        }

        fun setRedoEnable(enable: Boolean) {
            post { if (enable) redoView?.visibility = View.VISIBLE else redoView?.visibility = View.GONE }
        }

        // The enclosing view, reached by the click listeners
        internal val owner: DoodleActionView
            get() = this@DoodleActionView

        internal fun sendAction(actionType: ActionType) {
            bridge.sendAction(actionType)
        }

        /**
         * Red marks the chosen label and the other is reset to white, so at most one label shows
         * red after either call.
         */
        internal fun highlightUndo() {
            leftLabel?.setTextColor(Color.RED)
            rightLabel?.setTextColor(Color.WHITE)
        }

        internal fun highlightRedo() {
            rightLabel?.setTextColor(Color.RED)
            leftLabel?.setTextColor(Color.WHITE)
        }
    }

    companion object {
        /**
         * Exposes the private bridge to the top-level listeners, which cannot read it directly.
         */
        fun getBridge(view: DoodleActionView): IDoodleSendBridge = view.bridge
    }
}
