/*
 * Forwards the frames of one stream, identified by room ID, user ID and a screen-share flag, to a
 * VideoFrameRender, and tells a weakly held render callback when rendering starts, stops and
 * whenever a frame arrives. The lifecycle runs from the constructor to onInitialize (which creates
 * the EglBase) and onStart (which hands the EGL context to the renderer), then to onStop and
 * finally onDispose (which disposes the renderer and releases EGL once). mStateLock wraps the init
 * and start flags and the EglBase. mRenderLock wraps every renderer call, so frame delivery and
 * view changes from different threads are serialized against each other.
 */
package com.ss.video.rtc.oner.rtcvendor.Byte.video;

import android.opengl.EGLContext;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ss.video.rtc.engine.mediaio.IVideoSink;
import com.ss.video.rtc.engine.ui.VideoFrameRender;
import com.ss.video.rtc.oner.engine.OnerEngineContext;
import com.ss.video.rtc.oner.event.OnerEventDispatcher;
import com.ss.video.rtc.oner.event.SdkErrorEvent;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.rtcvendor.RtcVendor;
import com.ss.video.rtc.oner.utils.OnerThreadpool;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.webrtc.EglBase;

public class ByteVideoSink implements IVideoSink {
    private static final String TAG = "ByteVideoSink";

    /**
     * Taken around init and start state and EglBase creation or release. Some reads of mIsStart
     * and mIsInit happen outside it.
     */
    private final Object mStateLock = new Object();
    /**
     * Serializes all access to mVideoFrameRender, including frame consumption, view and mirror
     * setters, start and dispose.
     */
    private final Object mRenderLock = new Object();
    /**
     * Keeps onDispose from releasing the same EglBase twice. onInitialize resets it to false each
     * time it creates a new EglBase.
     */
    private boolean mEglBaseHasBeenReleased = false;
    private EglBase mEglBase;
    private VideoFrameRender mVideoFrameRender;
    private boolean mIsStart = false;
    private boolean isLocalVideo = false;
    private String mRoomId;
    private String mUserId;
    private boolean mIsScreen = false;
    private boolean mIsInit = false;
    /**
     * Held weakly so the sink does not keep the callback alive. Every use re-reads get() and skips
     * the call if it returns null.
     */
    private WeakReference<RtcVendor.RenderCallback> mRenderCallback = null;

    /**
     * Must be called on the worker thread. The renderer is built here, before onInitialize, so
     * views and mirror mode can be set at any point afterwards.
     */
    public ByteVideoSink(Object videoControllerLazy,
                         String roomId,
                         String userId,
                         boolean isLocalVideo,
                         boolean isSharedScreen,
                         RtcVendor.RenderCallback renderCallback) {

        // check thread
        OnerThreadpool.checkIsOnWorkerThread();

        synchronized (mRenderLock) {
            this.mVideoFrameRender = new VideoFrameRender(TAG);
        }
        this.mRoomId = roomId;
        this.mUserId = userId;
        this.mIsScreen = isSharedScreen;
        this.isLocalVideo = isLocalVideo;
        this.mRenderCallback = new WeakReference<>(renderCallback);
    }

    /**
     * Idempotent. A second call while initialized returns true without creating another EglBase,
     * and every path returns true.
     */
    @Override
    public boolean onInitialize() {
        // check thread
        OnerThreadpool.checkIsOnWorkerThread();

        synchronized (mStateLock) {
            if (mIsInit) {
                return true;
            }
            this.mEglBase = EglBase.create();
            this.mEglBaseHasBeenReleased = false;
            mIsInit = true;
            return true;
        }
    }

    /**
     * Returns false only if already started. The state lock is released before the renderer work,
     * so two concurrent calls could both pass this check.
     */
    @Override
    public boolean onStart() {
        // check thread
        OnerThreadpool.checkIsOnWorkerThread();
        synchronized (mStateLock) {
            if (mIsStart) {
                return false;
            }
        }
        synchronized (mRenderLock) {
            // Needs the EglBase from onInitialize. Without it, mEglBase is null and the resulting
            // exception takes the same catch path as any init or start failure.
            try {
                mVideoFrameRender.init(mEglBase.getEglBaseContext());
                mVideoFrameRender.onStart();
            } catch (Exception e) {
                Log.d("switch_test", String.valueOf(e.getMessage()));
                // The engine may be absent, in which case the room and user IDs for the report
                // fall back to empty strings.
                OnerEngineImpl engineImpl = OnerEngineContext.instance().getEngine();
                String roomId = engineImpl == null ? "" : engineImpl.getRoomId();
                String localUserId = engineImpl == null ? "" : engineImpl.getUserId();
                int sdkErrorType = 0;
                int errorCode = 1205;
                String msg = "set render view error : " + e.toString();

                // The failure goes both to the event dispatcher as an SdkErrorEvent and to
                // OnerReport, with the same code and message.
                OnerEventDispatcher.post(new SdkErrorEvent(sdkErrorType, errorCode, msg));
                OnerReport.error(errorCode, msg, "", roomId, localUserId);
            }
        }
        // Even after a caught failure, start still completes: the callback is notified, mIsStart
        // becomes true and the method returns true.
        if (this.mRenderCallback != null && this.mRenderCallback.get() != null) {
            this.mRenderCallback.get().onVideoRenderStart(this.mRoomId, this.mUserId, this.mIsScreen);
        }
        mIsStart = true;
        return true;
    }

    /**
     * Only changes state and notifies the callback; the renderer keeps running. Because of the
     * mIsStart guard, repeated stops produce only one onVideoRenderStop.
     */
    @Override
    public void onStop() {
        if (!mIsStart) {
            return;
        }
        mIsStart = false;
        if (this.mRenderCallback != null && this.mRenderCallback.get() != null) {
            this.mRenderCallback.get().onVideoRenderStop(this.mRoomId, this.mUserId, this.mIsScreen);
        }
    }

    /**
     * Does nothing unless onInitialize has run.
     */
    @Override
    public void onDispose() {
        if (!mIsInit) {
            return;
        }

        // The renderer is disposed before the EglBase is released, because the renderer was
        // initialized with this EglBase's context in onStart.
        synchronized (mRenderLock) {
            mVideoFrameRender.onDispose();
        }

        // After this block, onInitialize can create a fresh EglBase. Clearing mIsStart here means
        // a later onStop sends no stop notification.
        synchronized (mStateLock) {
            if ((mEglBase != null) && !mEglBaseHasBeenReleased) {
                // current egl base is not released, release it
                mEglBase.release();
                this.mEglBaseHasBeenReleased = true;
            }
            mIsStart = false;
            this.mIsInit = false;
        }
    }

    /*
     * mirror
     * */
    public void setMirrorMode(boolean mirror) {
        // The null checks on the renderer in this and the following methods guard every renderer
        // call; the constructor always assigns it.
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.setMirror(mirror);
            }
        }
    }

    /*
     * surface view
     * */
    public void setRenderView(SurfaceView view) {
        // Passes null as the second argument; the Surface overload below takes no second argument.
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                mVideoFrameRender.setRenderView(view, null);
            }
        }
    }

    /*
     * texture view
     * */
    public void setRenderView(TextureView view) {
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.setRenderView(view, null);
            }
        }
    }

    public void setRenderView(Surface surface) {
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.setRenderView(surface);
            }
        }
    }

    /**
     * The callback fires for every delivered frame, before rendering, even when onStart has not
     * run or the renderer failed to start.
     */
    @Override
    public void consumeByteBufferFrame(ByteBuffer byteBuffer, ByteBuffer extraData,
                                       int width, int height, int rotation, int strideAlign,
                                       long timestamp) {
        if (this.mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = this.mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(this.mRoomId, this.mUserId, this.mIsScreen);
            }
        }
        // Held while the renderer consumes the frame, so a concurrent setRenderView or onDispose
        // waits until this frame is handled.
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.consumeByteBufferFrame(byteBuffer, extraData, width, height,
                        rotation, strideAlign, timestamp);
            }
        }
    }

    /**
     * Same flow as the ByteBuffer variant, for frames delivered as a byte array.
     */
    @Override
    public void consumeByteArrayFrame(byte[] byteArray, ByteBuffer extraData, int width, int height, int rotation, int strideAlign, long timestamp) {
        if (this.mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = this.mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(this.mRoomId, this.mUserId, this.mIsScreen);
            }
        }
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.consumeByteArrayFrame(byteArray, extraData, width, height,
                        rotation, strideAlign, timestamp);
            }
        }
    }

    /**
     * Texture frames additionally carry a transform matrix, which is passed through unchanged to
     * the renderer.
     */
    @Override
    public void consumeTextureFrame(int textureID, ByteBuffer extraData,
                                    int width, int height, int rotation, int strideAlign,
                                    long timestamp, float[] transformMatrix) {
        if (this.mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = this.mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(this.mRoomId, this.mUserId, this.mIsScreen);
            }
        }

        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.consumeTextureFrame(textureID, extraData, width,
                        height, rotation, strideAlign, timestamp, transformMatrix);
            }
        }
    }

    /**
     * Planar frames arrive as separate Y, U and V arrays with their own strides; they are handed
     * over as-is.
     */
    @Override
    public void consumeYUVByteArrayFrame(byte[] yuvDataY, byte[] yuvDataU, byte[] yuvDataV, int strideY, int strideU, int strideV, int width, int height, int rotation, long timestamp, ByteBuffer extraData) {
        if (this.mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = this.mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(this.mRoomId, this.mUserId, this.mIsScreen);
            }
        }
        synchronized (mRenderLock) {
            if (mVideoFrameRender != null) {
                this.mVideoFrameRender.consumeYUVByteArrayFrame(yuvDataY, yuvDataU, yuvDataV, strideY,
                        strideU, strideV, width, height, rotation, timestamp, extraData);
            }
        }
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * Returns a fixed 0 no matter which frame variants are used.
     */
    @Override
    public int getBufferType() {
        return 0;
    }

    @Override
    public int getPixelFormat() {
        return 0;
    }

    /**
     * No EGL context handle is exposed; the EglBase context goes only to the renderer.
     */
    @Override
    public EGLContext getEGLContextHandle() {
        return null;
    }
}
