package com.edu.classroom.card.ui

/**
 * Left and top a view animates from (ori) and to (tar).
 */
data class AnimationLocData(val oriX: Int, val oriY: Int, val tarX: Int, val tarY: Int)
