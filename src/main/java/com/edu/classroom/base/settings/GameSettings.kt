package com.edu.classroom.base.settings

import org.json.JSONObject

class GameSettings {
    private var forceWeb: Boolean = false
    private val blockList: MutableList<String> = mutableListOf()
    private val preloadList: MutableList<String> = mutableListOf()
    private var enableGame: Boolean = true

    /**
     * Fills and returns this instance. Lists are appended, so a second call adds to earlier
     * entries. A missing list key leaves that list as it is; an exception, such as a missing
     * boolean key, ends parsing with earlier fields kept.
     */
    fun parseFromJson(json: String): GameSettings {
        try {
            val jsonObject = JSONObject(json)

            val blockJsonArray = jsonObject.optJSONArray("block_list")
            for (index in 0 until (blockJsonArray?.length() ?: 0)) {
                blockList.add(blockJsonArray.getString(index))
            }
            val mixGameBlockJsonArray = jsonObject.optJSONArray("classgame_preload_list")
            for (index in 0 until (mixGameBlockJsonArray?.length() ?: 0)) {
                preloadList.add(mixGameBlockJsonArray.getString(index))
            }
            forceWeb = jsonObject.getBoolean("force_web")
            enableGame = jsonObject.getBoolean("enable_game")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }


}
