package com.bytedance.ies.xelement.video.base.view

import android.content.Context
import com.facebook.drawee.view.SimpleDraweeView

/**
 * An image view showing a remote image, loaded by Fresco (the video box's poster).
 */
open class RemoteImageView(context: Context) : SimpleDraweeView(context)
