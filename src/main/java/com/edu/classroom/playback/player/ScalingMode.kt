/*
 * Three ways to fit video into a view whose aspect ratio differs from the video's.
 */
package com.edu.classroom.playback.player

import com.meituan.robust.ChangeQuickRedirect

public enum class ScalingMode {
    FILL,         // 视频宽高比不等于本View的宽高比时，充满View的可用区域，视频会被缩放
    ASPECT_FILL,  // 视频宽高比不等于本View的宽高比时，在不超过View的可用区域范围内，保持视频宽高比，尽可能填满本View
    ASPECT_FIT;   // 视频宽高比不等于本View的宽高比时，在不超过View的可用区域范围内，保持视频宽高比，视频最终的width/height小于等于View的可用区域
    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }}
