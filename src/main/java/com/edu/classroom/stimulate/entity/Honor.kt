/*
 * Gson model of one honor, holding honor_type and continuous_right_cnt. Both are private and
 * default to 0.
 */
package com.edu.classroom.stimulate.entity

import com.google.gson.annotations.SerializedName

data class Honor constructor(
    @SerializedName(value = "honor_type")
    private var type: Int? = 0,
    @SerializedName(value = "continuous_right_cnt")
    private var continuous_right_cnt: Int? = 0,
) {
}
