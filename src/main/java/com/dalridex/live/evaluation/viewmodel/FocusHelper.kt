package com.dalridex.live.evaluation.viewmodel

/**
 * Which rows of the subject evaluation screen have focus: the evaluation in the list (-1 when the
 * server marks none) and the course, null until the screen sets one.
 */
data class FocusHelper(
    val curEvaluationFocusIndex: Int?,
    val curCourseFocusIndex: Int?
)
