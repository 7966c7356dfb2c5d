package com.edu.classroom.compat.oner

/**
 * Oner 元数据观察者接口
 */
abstract class ClassroomIOnerMetadataObserver {
    
    /**
     * 获取当前用户的 metadata
     * 
     * @param timestamp 时间戳
     * @return 当前用户的 metadata
     */
    abstract fun getMetadata(timestamp: Long): ByteArray?
    
    /**
     * 收到 metadata 的回调通知
     * 
     * @param metaInfo metadata 内容
     * @param uid 用户 ID
     * @param timestamp 时间戳
     */
    abstract fun onMetadataReceived(metaInfo: ByteArray, uid: String, timestamp: Long)
}
