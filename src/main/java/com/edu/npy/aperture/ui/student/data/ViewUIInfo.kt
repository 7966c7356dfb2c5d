package com.edu.npy.aperture.ui.student.data

import android.widget.ImageView

/**
 * 屏幕上视图的坐标与尺寸
 */
data class ViewUIInfo(
    val screenX:Int,
    val screenY:Int,
    val width:Int,
    val height:Int,
    val coverImageView: ImageView? =null
)
