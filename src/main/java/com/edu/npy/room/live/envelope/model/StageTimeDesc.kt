/*
 * Holds the stage durations of the envelope game. cleanTmp() resets only the extra activity time
 * and keeps every other field.
 */
package com.edu.npy.room.live.envelope.model

class StageTimeDesc {
    // 规则说明时间
    var discriptTime: Long = 0L
        // 倒计时开启时间
        var countDownTime: Long = 0
        // 红包游戏总时间
        var gameTotalTime: Long = 0
    // 活动额外时间
    var gameAddTime: Long = 0

    var selfScoreTime: Long = 0
    var otherScoreTime: Long = 0
    fun cleanTmp() {
        gameAddTime = 0
    }
}
