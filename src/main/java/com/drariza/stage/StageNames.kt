/*
 * Maps numeric stage codes to lowercase names; fallbackName gives alternates for just two codes,
 * and any unlisted code yields an empty string from both.
 */
package com.drariza.stage

fun stateName(stage: Int): String =
    when (stage) {
        901 -> "live"
        902 -> "prepare"
        903 -> "extend"
        904 -> "assessment"
        907 -> "practice"
        908 -> "paper"
        909 -> "little_teacher"
        else -> ""
    }

fun fallbackName(stage: Int): String =
    when (stage) {
        902 -> "study"
        904 -> "practice"
        else -> ""
    }
