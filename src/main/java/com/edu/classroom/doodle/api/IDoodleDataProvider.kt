/*
 * Fetches board events for a room into a BoardGetCallback, either by page with per-key integer
 * limits or by per-key integer lists.
 */
package com.edu.classroom.doodle.api

interface IDoodleDataProvider {

    fun fetchBoardData(boardId: String, pageId: String, roomId: String, maxPIdMap: Map<String, Int>, fromHistory: Boolean, callback: BoardGetCallback)

    fun fetchBoardDataWithFilter(boardId: String, roomId: String, supplyMap: Map<String, List<Int>>, fromLocal: Boolean, callback: BoardGetCallback)

    fun isReady(): Boolean

    fun reset()
}
