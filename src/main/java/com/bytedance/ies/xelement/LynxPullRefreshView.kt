package com.bytedance.ies.xelement

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup
import com.lynx.tasm.behavior.ui.view.AndroidView

/**
 * The "x-refresh-view" element: holds the refresh header, the content and the refresh footer.
 */
class LynxPullRefreshView(context: LynxContext) : UIGroup<AndroidView>(context) {
    override fun createView(context: Context): AndroidView {
        return AndroidView(context)
    }
}
