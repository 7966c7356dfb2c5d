/*
 * Declares a processor that stores drawing operations and applies event lists per board and page.
 * Flags tell remote events and redo apart, and an optional callback receives the outcome. It also
 * hands out a page's handler and its operation table, a concurrent map of maps of integer lists.
 */
package com.edu.classroom.doodle.data

import com.edu.classroom.doodle.api.IDoodleStateHandleResult
import com.edu.classroom.doodle.controller.DoodleHandler
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.operations.BaseOperation
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 *动作的存储和脏数据处理
 */

interface IDoodleDataProcessor {

    fun findIndex(boardId: String, packetId: Int?): Int

    fun addOperations(boardId: String, pageId: String, operations: ArrayList<BaseOperation>)

    /**
     * Both events and result are nullable, so implementations must cope with a call that gives
     * neither.
     */
    fun handleEvents(
        boardId: String,
        pageId: String,
        events: ArrayList<DoodleEvent>?,
        isRemote: Boolean,
        isRedo: Boolean,
        result: IDoodleStateHandleResult?
    )

    fun updateCounts(roomId: String, pageId: String, map: Map<String, Int>)

    fun getHandler(pageId: String): DoodleHandler?

    fun getOperationTable(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>>

}
