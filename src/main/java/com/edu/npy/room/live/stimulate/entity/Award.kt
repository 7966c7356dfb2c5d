/*
 * Gson-mapped award amount: a currency value with its number, both nullable with a default of
 * zero.
 */
package com.edu.npy.room.live.stimulate.entity

import com.google.gson.annotations.SerializedName

data class Award(
        @SerializedName("currency") var currency: Int? = 0,
        @SerializedName("number") var number: Int? = 0,
)
