/*
 * Adapts a ClassroomIOnerVideoSink to the engine's IOnerVideoSink interface. Each of the four
 * frame callbacks the engine makes is passed straight to the wrapped sink, and the buffer-type,
 * pixel-format and EGL queries return the sink's answers. The adapter keeps no state besides the
 * sink, so frame buffers and their lifetime stay with the engine and the sink.
 */
package com.edu.classroom

import android.opengl.EGLContext
import com.edu.classroom.compat.oner.ClassroomIOnerVideoSink
import com.ss.video.rtc.oner.video.IOnerVideoSink
import java.nio.ByteBuffer

class ClassroomIOnerVideoSinkAdapter(private val sink: ClassroomIOnerVideoSink) : IOnerVideoSink {

    /**
     * A Y plane as a byte array plus a UV buffer; sizes, strides, timestamp and any nulls reach
     * the sink as given.
     */
    override fun consumeByteArrayFrame(yArray: ByteArray?, uvBuffer: ByteBuffer?, width: Int, height: Int, yStride: Int, uvStride: Int, timestamp: Long) {
        sink.pushByteArrayFrame(yArray, uvBuffer, width, height, yStride, uvStride, timestamp)
    }

    override fun consumeByteBufferFrame(yBuffer: ByteBuffer?, uvBuffer: ByteBuffer?, width: Int, height: Int, yStride: Int, uvStride: Int, timestamp: Long) {
        sink.pushByteBufferFrame(yBuffer, uvBuffer, width, height, yStride, uvStride, timestamp)
    }

    /**
     * The sink takes the three strides before width and height, so the argument order differs from
     * this override's parameter order.
     */
    override fun consumeYUVByteArrayFrame(yArray: ByteArray?, uArray: ByteArray?, vArray: ByteArray?, width: Int, height: Int, yStride: Int, uStride: Int, vStride: Int, rotation: Int, timestamp: Long, buffer: ByteBuffer?) {
        sink.pushYuvPlanesFrame(yArray, uArray, vArray, yStride, uStride, vStride, width, height, rotation, timestamp, buffer)
    }

    /**
     * Texture frames go to the sink's renderTexture with id, format and transform matrix
     * unchanged.
     */
    override fun consumeTextureFrame(textureId: Int, buffer: ByteBuffer?, width: Int, height: Int, stride: Int, format: Int, timestamp: Long, matrix: FloatArray?) {
        sink.renderTexture(textureId, buffer, width, height, stride, format, timestamp, matrix)
    }

    override fun getBufferType(): Int = sink.getBufferType()

    override fun getPixelFormat(): Int = sink.getPixelFormat()

    /**
     * The engine can ask for the EGL context in two forms, a native handle as a Long or the Java
     * EGLContext, and both come from the sink.
     */
    override fun getEGLContextHandleNative(): Long = sink.getEGLContextHandle()

    override fun getEGLContextHandle(): EGLContext? = sink.getEGLContext()

    override fun onInitialize(): Boolean = sink.isStarted()

    override fun onStart(): Boolean = sink.isValid()

    override fun onStop() {
        sink.start()
    }

    override fun onDispose() {
        sink.stop()
    }
}
