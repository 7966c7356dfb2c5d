package com.dalridex.live.calculate.viewmodel

/** One wrong answer as a tag of a mistake book day: the quiz, the answer given, and its selection. */
data class TagItem(
    val content: String,
    val result: String,
    val selected: Boolean
)
