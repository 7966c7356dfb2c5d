/*
 * Gson-mapped honor entry; the JSON key honor_type fills the Kotlin property type, and both fields
 * default to zero.
 */
package com.edu.npy.room.live.stimulate.entity

import com.google.gson.annotations.SerializedName

data class Honor(
        @SerializedName("honor_type") var type: Int? = 0,
        @SerializedName("continuous_right_cnt") var continuous_right_cnt: Int? = 0
)
