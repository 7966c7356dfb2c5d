/*
 * Extends the base bridge to receive raw data strings and apply board actions, each flagged for
 * local origin, server commit and stack entry.
 */
package com.edu.classroom.doodle.api.bridge

import com.edu.classroom.doodle.model.actions.BaseAction

interface IDoodleDataBridge : IBaseDoodleBridge{
    fun onDataReceived(data: String)

    fun applyActions(serviceId: String, actions: List<BaseAction>, isFromLocal: Boolean, commitToServer: Boolean, addToStack: Boolean)
}
