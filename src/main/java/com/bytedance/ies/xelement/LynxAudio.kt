package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import com.bytedance.ies.xelement.common.IPlayerConfig
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "x-audio" element: has no visible content; it plays audio with the player config it is given.
 */
class LynxAudio(context: LynxContext) : LynxUI<View>(context) {

    var playerConfig: IPlayerConfig? = null
        private set

    override fun createView(context: Context): View {
        return View(context)
    }

    /**
     * Sets the player config; the element is built before it, so the config comes right after.
     */
    fun setPlayerConfig(config: IPlayerConfig?) {
        playerConfig = config
    }
}
