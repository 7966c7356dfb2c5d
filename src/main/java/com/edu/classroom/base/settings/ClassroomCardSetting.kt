/*
 * Builds a fresh CardSetting from a JSON string by copying six boolean keys onto it; null or empty
 * input skips parsing, and malformed JSON is logged, so both leave every flag false.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

class ClassroomCardSetting {
    fun parse(settingJson: String?): CardSetting {
        val cardSetting = CardSetting()
        if (settingJson.isNullOrEmpty()) {
            return cardSetting
        }
        try {
            val jsonObject = JSONObject(settingJson)
            // optBoolean accepts a JSON boolean or the strings "true"/"false" in any case; any
            // other value falls back to false.
            cardSetting.textAnswer = jsonObject.optBoolean("text_answer", false)
            cardSetting.lynxHelp = jsonObject.optBoolean("lynx_help", false)
            cardSetting.lynxTransparentCard = jsonObject.optBoolean("lynx_transparent_card", false)
            cardSetting.lynxEvaluate = jsonObject.optBoolean("lynx_evaluate", false)
            cardSetting.refreshDisabled = jsonObject.optBoolean("disable_refresh", false)
            cardSetting.cardContainer = jsonObject.optBoolean("card_container_enabled", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return cardSetting
    }

}
