/*
 * Backs one swiper item with a plain AndroidView container; as a UIGroup it can take child
 * elements, and createView only builds the view.
 */
package com.bytedance.ies.xelement.banner

import android.content.Context
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.UIGroup
import com.lynx.tasm.behavior.ui.view.AndroidView

/**
 * The "x-swiper-item" element: one page of a swiper.
 */
class LynxSwiperItemView(context: LynxContext) : UIGroup<AndroidView>(context) {
    override fun createView(context: Context): AndroidView {
        return AndroidView(context)
    }
}
