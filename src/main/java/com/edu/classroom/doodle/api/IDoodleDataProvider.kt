package com.edu.classroom.doodle.api

interface IDoodleDataProvider {

    /**
     * Results and failures arrive through the callback rather than as a return value.
     */
    fun fetchBoardData(roomId: String, session: String, brushColor: String, brushSize: Map<String, Int>, isRecording: Boolean, callback: BoardGetCallback)

    fun fetchBoardDataWithFilter(roomId: String, session: String, fromScreen: Map<String, List<Int>>, brushSize: Boolean, callback: BoardGetCallback)

    fun isReady(): Boolean

    fun reset()
}
