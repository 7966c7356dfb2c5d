/*
 * Holds three values: hand lowered, hand raised and button disabled.
 */
package com.edu.classroom.teach.viewmodel

/**
 * 课中功能态：举手按钮的现在状态
 */
enum class NpyHandupStatus {
    STASTUS_HANDDOWN, STASTUS_HANDUP, STASTUS_DISABLE
}
