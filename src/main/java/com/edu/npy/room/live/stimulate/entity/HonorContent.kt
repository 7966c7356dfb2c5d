/*
 * Gson-mapped honor payload that pairs one stimulate event's id with the list of Honor entries
 * obtained.
 */
package com.edu.npy.room.live.stimulate.entity

import com.google.gson.annotations.SerializedName

data class HonorContent(
        @SerializedName("honor_id") var honorId: String? = "", // 每次激励唯一标识
        @SerializedName("obtained_honors") var obtainedHonors: List<Honor>? = null
)
