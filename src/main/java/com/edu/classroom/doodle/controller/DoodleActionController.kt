/*
 * Keeps a board's draw-enabled state and relays tool choices to an optional listener. Binding a
 * send bridge copies its settings' active flag into that state. setDrawEnabled later overwrites
 * the state and tells the listener.
 */
package com.edu.classroom.doodle.controller

import com.edu.classroom.doodle.api.IDoodleAction
import com.edu.classroom.doodle.api.IDoodleActionListener
import com.edu.classroom.doodle.api.bridge.IDoodleSendBridge
import edu.drariza.board.ActionType

class DoodleActionController : IDoodleAction {
    private var drawEnabled = false
    private lateinit var sendBridge: IDoodleSendBridge
    private var actionListener: IDoodleActionListener? = null

    fun bindSendBridge(sendBridge: IDoodleSendBridge) {
        this.sendBridge = sendBridge
        drawEnabled = sendBridge.settingConfig.active
    }

    fun dispatchAction(actionType: ActionType, brushColor: Boolean) {
        actionListener?.onActionTriggered(actionType, brushColor)
    }

    fun setDrawEnabled(enabled: Boolean) {
        drawEnabled = enabled
        actionListener?.onStateChanged(enabled)
    }

    /** Pen (false) or eraser (true): the handlers' touches draw strokes or erase. */
    fun switchMode(eraser: Boolean) {
        // Calling this before bindSendBridge throws, because the bridge is lateinit.
        sendBridge.settingConfig.eraserMode = eraser
    }
}
