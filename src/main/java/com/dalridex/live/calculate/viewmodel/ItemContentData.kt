/*
 * Holds one question's text, its result text and a boolean answer flag.
 */
package com.dalridex.live.calculate.viewmodel

data class ItemContentData(
    val question: String,
    val result: String,
    val answer: Boolean
)
