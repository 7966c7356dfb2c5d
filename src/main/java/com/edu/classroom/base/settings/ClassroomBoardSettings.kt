/*
 * Builds a fresh BoardSetting from a JSON string; null, empty or malformed input yields the
 * defaults, since the JSONObject constructor fails before any field is set and the catch only
 * logs.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

class ClassroomBoardSettings {
    fun parse(settingJson: String?): BoardSetting {
        val boardSetting = BoardSetting()
        if (settingJson.isNullOrEmpty()) {
            return boardSetting
        }
        try {
            val jsonObject = JSONObject(settingJson)
            boardSetting.bitmapRender = jsonObject.optBoolean("bitmap_render", true)
            boardSetting.blackBoardBitmapRender = jsonObject.optBoolean("black_board_bitmap_render", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return boardSetting
    }

}
