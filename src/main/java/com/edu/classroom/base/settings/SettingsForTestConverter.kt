/*
 * Builds a new TestSettings from JSON, taking test_1 as its value and test_2 as its name.
 */
package com.edu.classroom.base.settings

import org.json.JSONException
import org.json.JSONObject

internal class SettingsForTestConverter {
  fun convert(json: String): TestSettings {
    val result = TestSettings()
    try {
      val jsonObject = JSONObject(json)
      val test1 = jsonObject.optInt("test_1")
      val test2 = jsonObject.optString("test_2")
      result.testValue = test1
      result.testName = test2
    } catch (e: JSONException) {
      e.printStackTrace()
    }
    return result
  }
}
