/*
 * Shared view of a doodle board for its bridges: the board and user ids, send manager, settings,
 * the view itself, optional identity and cursor listeners, and an interactive switch.
 */
package com.edu.classroom.doodle.api.bridge

import com.edu.classroom.doodle.controller.DoodleSendManager
import com.edu.classroom.doodle.model.DoodleSettingConfig
import com.edu.classroom.doodle.view.DoodleView
import com.edu.classroom.doodle.view.IDoodleCursorListener
import com.edu.classroom.doodle.view.IDoodleIdentityListener

interface IBaseDoodleBridge {
    val doodleId: String

    val userId: String

    val sendManager: DoodleSendManager

    /**
     * DoodleActionController reads active from these settings when binding, and writes eraserMode
     * when switching modes.
     */
    val settingConfig: DoodleSettingConfig

    val doodleView: DoodleView

    val identityListener: IDoodleIdentityListener?

    val cursorListener: IDoodleCursorListener?

    fun setInteractive(interactive: Boolean)
}
