/*
 * Contract for an external renderer that the engine feeds with video. A frame arrives in one of
 * four forms: a GL texture with an MVP matrix, a ByteBuffer, a byte array with pixel format and
 * rotation, or separate Y, U and V planes with their strides. start, stop, isStarted and isValid
 * expose its lifecycle, and the EGL getters let the producer share a GL context.
 */
package com.edu.classroom.compat.oner

import android.opengl.EGLContext
import java.nio.ByteBuffer

/**
 * OnerRTC 视频外部渲染接口
 */
interface ClassroomIOnerVideoSink {
    
    /**
     * 渲染纹理
     * 
     * @param nTextureId 纹理 ID
     * @param timeStamp 时间戳
     * @param mvp 矩阵
     */
    fun renderTexture(
        nTextureId: Int,
        buffer: ByteBuffer?,
        index: Int,
        width: Int,
        height: Int,
        rotation: Int,
        timeStamp: Long,
        mvp: FloatArray?
    )
    
    /**
     * 推送 ByteBuffer 帧
     */
    fun pushByteBufferFrame(
        buffer: ByteBuffer?,
        extraBuffer: ByteBuffer?,
        width: Int,
        height: Int,
        degree: Int,
        pixelFormat: Int,
        timeStamp: Long
    )
    
    /**
     * 推送字节数组帧
     */
    fun pushByteArrayFrame(
        byteArray: ByteArray?,
        extraBuffer: ByteBuffer?,
        width: Int,
        height: Int,
        degree: Int,
        pixelFormat: Int,
        timeStamp: Long
    )
    
    /**
     * 推送分平面的 YUV 帧
     */
    fun pushYuvPlanesFrame(
        yPlane: ByteArray?,
        uPlane: ByteArray?,
        vPlane: ByteArray?,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        width: Int,
        height: Int,
        rotation: Int,
        timeStamp: Long,
        extraBuffer: ByteBuffer?
    )
    
    /**
     * 是否有效
     */
    fun isValid(): Boolean
    
    /**
     * 是否开始
     */
    fun isStarted(): Boolean
    
    /**
     * 开始
     */
    fun start()
    
    /**
     * 停止
     */
    fun stop()
    
    /**
     * 获取 EGL Context
     */
    fun getEGLContext(): EGLContext?
    
    fun getEGLContextHandle(): Long
    
    /**
     * Returns an Int code; the nested BufferType object declares no values, so the codes are set
     * by each implementation.
     */
    fun getBufferType(): Int
    
    /**
     * Returns an Int code as well; the PixelFormat object is likewise empty.
     */
    fun getPixelFormat(): Int
    
    /**
     * 帧类型
     */
    object BufferType
    
    /**
     * 渲染类型
     */
    object VideoRenderType
    
    /**
     * 像素格式
     */
    object PixelFormat
}
