/*
 * Audio usage scenarios whose Int value equals their ordinal, 0 to 5.
 */
package com.edu.classroom.compat.oner

/**
 * 音频场景配置参数
 */
enum class ClassroomOnerAudioScenario(val value: Int) {
    DEFAULT(0),
    CHATROOM_ENTERTAINMENT(1),
    EDUCATION(2),
    GAME_STREAMING(3),
    SHOWROOM(4),
    CHATROOM_GAMING(5);
    
    companion object
}
