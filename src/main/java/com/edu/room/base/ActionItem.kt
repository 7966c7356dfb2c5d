package com.edu.room.base

/**
 * Label paired with the handler to run when that item is chosen.
 */
class ActionItem(
        val text: String,
        val action: () -> Unit
)
