package com.edu.room.base

/**
 * Label paired with the handler to run when that item is chosen.
 */
class ActionItem(
        val text: String,
        val action: () -> Unit
)

/** An action item under the name the room's enter-failure page uses. */
typealias ButtonInfo = ActionItem
