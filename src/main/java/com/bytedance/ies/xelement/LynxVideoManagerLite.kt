package com.bytedance.ies.xelement

import android.content.Context
import android.widget.FrameLayout
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/**
 * The "x-video" element: the container a video is played in.
 */
class LynxVideoManagerLite(context: LynxContext) : LynxUI<FrameLayout>(context) {
    override fun createView(context: Context): FrameLayout {
        return FrameLayout(context)
    }
}
