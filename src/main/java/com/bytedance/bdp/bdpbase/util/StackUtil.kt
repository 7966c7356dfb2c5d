/*
 * Joins a window of a throwable's stack frames into one space-separated string, starting at a
 * zero-based index and taking at most the requested count.
 */
package com.bytedance.bdp.bdpbase.util

object StackUtil {
    /**
     * 获取调用栈的信息
     * @param throwable 异常类
     * @param fromStackIndex 第几个调用栈开始获取(从0开始)
     * @param outputStackLength 需要获取的调用栈长度
     */
    @JvmStatic
    fun getStackInfoFromThrowable(
            throwable: Throwable,
            fromStackIndex: Int,
            outputStackLength: Int
    ): String {
        val stacks = throwable.stackTrace
        val info = StringBuilder()
        var toIndex = fromStackIndex + outputStackLength
        // Clamps the end to the trace length, e.g. 8 frames, from 5, length 10 gives frames 5 to
        // 7.
        if (toIndex > stacks.size) {
            toIndex = stacks.size
        }
        // A start at or past the end, or a zero length, yields an empty string.
        if (fromStackIndex < toIndex) {
            info.append(stacks[fromStackIndex])
            for (i in fromStackIndex + 1 until toIndex) {
                info.append(" ")
                    .append(stacks[i])
            }
        }
        return info.toString()
    }
}
