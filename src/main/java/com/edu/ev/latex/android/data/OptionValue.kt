/*
 * Serializable key and value pair belonging to an option entry.
 */
package com.edu.ev.latex.android.data

import java.io.Serializable

data class OptionValue(
    val key: String,
    val value: String
):Serializable
