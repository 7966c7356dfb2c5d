package com.edu.classroom.doodle.view

/**
 * 指针状态
 *
 */
internal enum class CursorStatus {
    /**
     * Initial state; also entered on a position-2 point, a reset or the fade timeout.
     */
    STATUS_CLOSE,  /// 画笔关闭状态
    STATUS_OPEN,  /// 画笔打开状态
}
