/*
 * Extends the base bridge with drawing input: touch events and points, action type changes, cache
 * clearing, and drawing lists of actions.
 */
package com.edu.classroom.doodle.api.bridge

import android.view.MotionEvent
import com.edu.classroom.doodle.model.actions.BaseAction
import edu.drariza.board.ActionType
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

interface IDoodleDrawBridge : IBaseDoodleBridge {

    /**
     * Both map levels are ConcurrentHashMaps, but the inner LinkedList values have no
     * synchronization of their own.
     */
    fun getOperationTable(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>>

    fun onDrawPoint(x: Int, y: Int)

    fun onTouchEvent(event: MotionEvent)

    fun onActionChanged(action: ActionType, brushColor: Boolean)

    fun clearCache()

    fun drawActions(actions: List<BaseAction>)
}
