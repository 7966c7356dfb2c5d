/*
 * Serializable option: an integer id with optional key/value entries.
 */
package com.edu.ev.latex.android.data

import java.io.Serializable

data class Option(
    val option_id: Int,
    val option_values: MutableList<OptionValue>? = null
):Serializable
