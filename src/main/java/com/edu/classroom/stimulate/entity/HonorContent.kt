/*
 * Gson model holding an honor id, which defaults to an empty string, and a list of Honor entries.
 * Both fields are private.
 */
package com.edu.classroom.stimulate.entity

import com.google.gson.annotations.SerializedName

data class HonorContent constructor(
    @SerializedName(value = "honor_id")
    private var honorId: String? = "",
    @SerializedName(value = "obtained_honors")
    private var obtainedHonors: List<Honor>? = null,
) {
}
