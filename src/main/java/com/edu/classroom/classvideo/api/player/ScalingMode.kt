/*
 * Picks how video frames fit the view: stretch, crop, or letterbox.
 */
package com.edu.classroom.classvideo.api.player

enum class ScalingMode {

    FILL, // 会有不等比的拉伸，画面变形
    ASPECT_FILL, // 等比例拉伸，可能会有部分画面被裁减，画面不变形
    ASPECT_FIT // 等比例缩放（自带黑边），有全部画面，画面不变形

}
