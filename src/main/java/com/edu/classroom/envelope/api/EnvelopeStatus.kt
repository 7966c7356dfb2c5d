/*
 * Marks whether the red-envelope animation is opening or closing.
 */
package com.edu.classroom.envelope.api

enum class EnvelopeStatus {
    //红包开启动画
    EnvelopeOn,
    //关闭动画
    EnvelopeOff;
}
