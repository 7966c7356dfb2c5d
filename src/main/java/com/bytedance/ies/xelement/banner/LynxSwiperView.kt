/*
 * Backs the swiper with a plain AndroidView; createView adds no paging behaviour itself, and the
 * swiper items are its children.
 */
package com.bytedance.ies.xelement.banner

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup
import com.lynx.tasm.behavior.ui.view.AndroidView

/**
 * The "swiper"/"x-swiper" element: holds the swiper items.
 */
class LynxSwiperView(context: LynxContext) : UIGroup<AndroidView>(context) {
    override fun createView(context: Context): AndroidView {
        return AndroidView(context)
    }
}
