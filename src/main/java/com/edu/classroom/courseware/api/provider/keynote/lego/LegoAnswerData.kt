/*
 * Holds a Lego answer's type and result, which Gson maps from the JSON keys "type" and "result".
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import com.google.gson.annotations.SerializedName

class LegoAnswerData {
    @SerializedName("type")
    private var type: String? = null

    @SerializedName("result")
    private var result: String? = null
}
