/*
 * Sealed classroom states, each tagged with an integer code from 0 to 5.
 */
package com.edu.classroom.room.module

/**
 * Close is a plain class, not an object or a data class, so two Close instances compare by
 * reference; every Close has code 5, whatever its reason.
 */
sealed class ClassroomStatus(val code: Int) {
    /**
     * 未知
     */
    object Unknown : ClassroomStatus(0)

    /**
     * 未激活
     */
    object Inactive : ClassroomStatus(1)

    /**
     * 课前
     */
    object BeforeTeaching : ClassroomStatus(2)

    /**
     * 课中
     */
    object DuringTeaching : ClassroomStatus(3)

    /**
     * 课后
     */
    object AfterTeaching : ClassroomStatus(4)

    /**
     * 关闭
     */
    class Close(val reason: CloseType, val info: CloseInfo?) : ClassroomStatus(5)
}
