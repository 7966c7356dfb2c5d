/*
 * Lets the user drag this layout around by changing its translation, while taps still pass through
 * a GestureDetector to a TabListener. onInterceptTouchEvent watches each gesture from ACTION_DOWN
 * and takes it from the children only once handleMove sees two movement samples in a row beyond
 * the touch slop. From then on, onTouchEvent moves the view by the change in raw coordinates since
 * the last event. Both methods share lastRawX and lastRawY and refresh them after every event, so
 * each step moves by the latest delta only.
 */
package com.edu.classroom.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class DraggableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Gives DraggableLayoutGestureListener access to the private tap listener.
         */
        @JvmStatic
        fun getTabListener(draggableLayout: DraggableLayout):TabListener? {
            return draggableLayout.tapListener
        }
    }

    private var lastRawX = 0f
    private var lastRawY = 0f

    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The platform's minimum distance, in pixels, before a movement counts as a drag.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var moveDistance = 0f
    /**
     * Holds the previous sample's distance, so a single jump past the slop is not enough to start
     * a drag.
     */
    private var prevMoveDistance = 0f
    private var dragging = false
    /**
     * When true, each step is clamped so the view stays inside its parent's bounds.
     */
    private var inParent = false

    private var gestureDetector: GestureDetector = GestureDetector(context, DraggableLayoutGestureListener(this))
    private var tapListener:TabListener? = null

    fun setTapListener(listener: TabListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, patchRedirect, false, 2619).isSupported) return
        tapListener = listener
    }

    fun setInParent(inParent:Boolean) {
        this.inParent = inParent
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 2620)
        if (result.isSupported) {
            return result.result as Boolean
        }
        event?.let {
            when(it.action) {
                // A new gesture resets all drag state, and the down point becomes the reference
                // for distances in handleMove.
                MotionEvent.ACTION_DOWN->{
                    downRawX = it.rawX
                    downRawY = it.rawY
                    moveDistance = 0f
                    prevMoveDistance = 0f
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> handleMove(it)
            }
            lastRawX = it.rawX
            lastRawY = it.rawY
        }
        // Once dragging, returning true takes the rest of the gesture from the children, so later
        // moves arrive at onTouchEvent.
        return dragging
    }

    private fun handleMove(event: MotionEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 2621).isSupported) return
        val distanceX = Math.abs(event.rawX - downRawX)
        val distanceY = Math.abs(event.rawY - downRawY)
        prevMoveDistance = moveDistance
        // Distance is the larger of the two axis offsets from the down point; for example, offsets
        // of 5 and 12 give 12.
        moveDistance = Math.max(distanceX, distanceY)
        // Both this sample and the previous one must pass the slop. With a slop of 8, distances 6
        // then 12 do not start a drag, but 12 then 14 do.
        if (prevMoveDistance > touchSlop && moveDistance > touchSlop) {
            dragging = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 2622)
        if (result.isSupported) {
            return result.result as Boolean
        }
        event?.let {
            // Every event is fed to the detector, so single taps and double taps still reach the
            // TabListener.
            gestureDetector.onTouchEvent(it)
            if (it.action == MotionEvent.ACTION_MOVE) {
                if (dragging) {
                    // Deltas come from the last event's raw position, not the down point, so the
                    // view follows the finger step by step. They are kept in Ref holders so the
                    // posted block reads the clamped values.
                    val deltaTransX = Ref.FloatRef()
                    deltaTransX.element = (it.rawX - lastRawX).toFloat()
                    val deltaTransY = Ref.FloatRef()
                    deltaTransY.element = (it.rawY - lastRawY).toFloat()
                    if (inParent) {
                        (parent as? ViewGroup)?.let {
                            // x already includes translation, and a step that would cross the left
                            // edge is cut to land on 0. For example, x 10 with delta -15 becomes a
                            // delta of -10.
                            if (x + deltaTransX.element <= 0) {
                                deltaTransX.element = -x
                            }
                            // The right edge works the same way: with parent width 300, view width
                            // 100 and x 190, a delta of 20 is cut to 10.
                            if (x + deltaTransX.element + width >= it.width) {
                                deltaTransX.element = it.width - x - width
                            }
                            if (y + deltaTransY.element <= 0) {
                                deltaTransY.element = -y
                            }
                            if (y + deltaTransY.element + height >= it.height) {
                                deltaTransY.element = it.height - y - height
                            }
                        }
                    }
                    // The translation change is applied on a later pass of the message queue and
                    // adds to any earlier translation; zero deltas are skipped.
                    post {
                        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2627).isSupported) return@post
                        if (deltaTransX.element != 0.0f) {
                            translationX += deltaTransX.element
                        }
                        if (deltaTransY.element != 0.0f) {
                            translationY += deltaTransY.element
                        }
                    }
                } else {
                    // While no drag has started, events that arrive here directly are still
                    // measured, so a drag can begin.
                    handleMove(it)
                }
            }
            lastRawX = it.rawX
            lastRawY = it.rawY
        }
        // Always claims the event, so the view keeps receiving the gesture even when no child
        // handled ACTION_DOWN.
        return true
    }
}
