/*
 * Mutable holder for one externally supplied video frame: format, timestamp, stride, height,
 * texture id, crop offsets, rotation and two optional extra buffers. toString dumps every field
 * for logging.
 */
package com.edu.classroom.compat.oner

import java.nio.ByteBuffer

/**
 * Extended video frame data
 */
class ClassroomExtVideoFrame {
    private val TAG = "ExtVideoFrame"
    var format: Int = DEFAULT_FORMAT        // 帧格式
    var timeStamp: Long = 0                 // 帧时间戳
    /**
     * Row stride in bytes; the class has no width field.
     */
    var stride: Int = 0                     // 字节步幅
    var height: Int = 0                     // 图片高度（像素）
    var textureID: Int = 0                  // 纹理 ID
    var syncMode: Boolean = true            // 是否同步模式
    var cropLeft: Int = 0                   // 裁切左侧偏移
    var cropTop: Int = 0                    // 裁切顶部偏移
    var cropRight: Int = 0                  // 裁切右侧偏移
    var cropBottom: Int = 0                 // 裁切底部偏移
    var rotation: Int = 0
    /**
     * Optional and null by default; toString prints null in that case.
     */
    var videoFrameExtendedData: ByteBuffer? = null
    var videoFrameSupplementaryInfo: ByteBuffer? = null

    companion object {
        private const val DEFAULT_FORMAT = 10
        private const val ALTERNATE_FORMAT = 11
        private const val SYNC_MODE_ASYNC = 1
        private const val SYNC_MODE_SYNC = 3
    }
    
    /**
     * The two buffers print through ByteBuffer's own toString, which shows position, limit and
     * capacity rather than the bytes.
     */
    override fun toString(): String {
        return "ExtVideoFrame{format=$format, timeStamp=$timeStamp, stride=$stride, height=$height, textureID=$textureID, syncMode=$syncMode, cropLeft=$cropLeft, cropTop=$cropTop, cropRight=$cropRight, cropBottom=$cropBottom, rotation=$rotation, videoFrameExtendedData=$videoFrameExtendedData, videoFrameSupplementaryInfo=$videoFrameSupplementaryInfo}"
    }
}
