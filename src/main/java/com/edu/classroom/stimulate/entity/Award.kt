/*
 * Gson model of one award entry, with currency and number both defaulting to 0.
 */
package com.edu.classroom.stimulate.entity

import com.google.gson.annotations.SerializedName

data class Award constructor(
    @SerializedName(value = "currency")
    var currency: Int? = 0,
    @SerializedName(value = "number")
    private var number: Int? = 0,
) {
}
