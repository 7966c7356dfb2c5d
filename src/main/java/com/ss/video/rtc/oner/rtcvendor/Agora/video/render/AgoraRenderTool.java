/*
 * Wraps an AgoraVideoRender as an Agora IVideoSink that draws frames into one SurfaceView,
 * TextureView or Surface, chosen by the constructor used. A caller must first pass an EGL context
 * through one of the init overloads, which also attaches the view; initialize() then runs
 * onInitialize and onStart, and release() undoes only the stages that were reached. Each consumed
 * frame may report a one-time first local or remote frame event with elapsed milliseconds to the
 * handler, notifies the render callback, then goes to the render under mRenderLock. Atomic flags
 * make each lifecycle step one-shot, and repeated or out-of-order steps throw
 * IllegalStateException.
 */
package com.ss.video.rtc.oner.rtcvendor.Agora.video.render;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.ss.video.rtc.oner.rtcvendor.RtcVendor;
import com.ss.video.rtc.oner.rtcvendor.RtcVendorHandler;
import com.ss.video.rtc.oner.utils.OnerLogUtil;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.gl.RendererCommon;
import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.MediaIO;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AgoraRenderTool implements IVideoSink {

    private static final String TAG = "AgoraRenderTool";

    /**
     * Does the EGL drawing; lifecycle calls, frame consumption and the context handle query go
     * through mRenderLock, while the buffer type, pixel format and mirror calls do not.
     */
    private AgoraVideoRender mVideoRender;
    private Surface mSurface;
    private SurfaceView mSurfaceView;
    private TextureView mTextureView;
    /**
     * Fixed at construction; initRenderView switches on it to decide which stored view is
     * attached.
     */
    private RenderViewType mRenderViewType;
    private EglBase.Context mEglContext;
    /**
     * This and mDrawer stay null with the one-argument init, and then onInitialize uses the plain
     * mVideoRender.init(context).
     */
    private int[] mConfigAttributes;
    private RendererCommon.GlDrawer mDrawer;
    /**
     * Set in onStart and used as the baseline for the first remote frame delay; while it is still
     * 0 that delay is reported as 0.
     */
    private long mStartRenderTime = 0;
    private boolean mIsStart = false;
    /**
     * Weak, so this tool does not keep the callback alive; once it is collected, start and
     * per-frame notifications are skipped.
     */
    private WeakReference<RtcVendor.RenderCallback> mRenderCallback;
    private String mRoomId;
    private String mUserId = "";

    private final Object mRenderLock = new Object();
    private final Object mOnerHandlerRefLock = new Object();
    private final Object mJoinChannelTimeLock = new Object();
    /**
     * Each of these two flags flips from true to false once, so each first-frame event fires at
     * most once per instance; onStop and onDispose do not reset them.
     */
    private final AtomicBoolean mIsFirstLocalVideoFrameAtomic = new AtomicBoolean(true);
    private final AtomicBoolean mIsFirstRemoteVideoFrameAtomic = new AtomicBoolean(true);
    private final AtomicBoolean mIsInitAtomic = new AtomicBoolean(false);
    private final AtomicBoolean mIsStartAtomic = new AtomicBoolean(false);
    /**
     * Set by the first init call and never cleared, so a second init throws even after release.
     */
    private final AtomicBoolean mHasEglBase = new AtomicBoolean(false);

    /**
     * Volatile because frame callbacks read it; it decides which of the two first-frame checks
     * acts, and the other returns at once.
     */
    private volatile boolean isBind2LocalVideo;
    private WeakReference<RtcVendorHandler> mOnerHandlerRef;
    private long mJoinChannelTime;

    public enum RenderViewType {
        SurfaceView,
        TextureView,
        Surface,
    }

    public AgoraRenderTool(SurfaceView surfaceView, String roomId, String userId, RtcVendor.RenderCallback callback) {
        OnerLogUtil.i(TAG, "AgoraRenderTool create for surfaceView");
        mSurfaceView = surfaceView;
        mRoomId = roomId;
        mVideoRender = new AgoraVideoRender("AgoraSurfaceViewRender");
        mRenderViewType = RenderViewType.SurfaceView;
        mRenderCallback = new WeakReference<>(callback);
        mUserId = userId;
    }

    public AgoraRenderTool(TextureView textureView, String roomId, String userId, RtcVendor.RenderCallback callback) {
        OnerLogUtil.i(TAG, "AgoraRenderTool create for textureView");
        mRoomId = roomId;
        mTextureView = textureView;
        mVideoRender = new AgoraVideoRender("AgoraTextureViewRender");
        mRenderViewType = RenderViewType.TextureView;
        mRenderCallback = new WeakReference<>(callback);
        // Only this constructor sets an empty weak reference; the others leave mOnerHandlerRef
        // null, which the first-frame checks test for before calling get().
        mOnerHandlerRef = new WeakReference<>(null);
        mUserId = userId;
    }

    public AgoraRenderTool(Surface surface, String roomId, String userId, RtcVendor.RenderCallback callback) {
        OnerLogUtil.i(TAG, "AgoraRenderTool create for surface");
        mSurface = surface;
        mRoomId = roomId;
        mVideoRender = new AgoraVideoRender("AgoraSurfaceRender");
        mRenderViewType = RenderViewType.Surface;
        mRenderCallback = new WeakReference<>(callback);
        mUserId = userId;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    public RenderViewType getRenderViewType() {
        return mRenderViewType;
    }

    /**
     * Needs a prior init call, or onInitialize throws; calling this twice throws because
     * mIsInitAtomic is already true.
     */
    public void initialize() {
        OnerLogUtil.i(TAG, hashCode() + " AgoraRenderTool initialize");
        onInitialize();
        onStart();
    }

    /**
     * Stops only if started and disposes only if initialized, so after a failed onStart only
     * onDispose runs, and with no setup nothing runs.
     */
    public void release() {
        OnerLogUtil.i(TAG, hashCode() + " AgoraRenderTool releaase");
        if (mIsStartAtomic.get()) {
            onStop();
        }

        if (mIsInitAtomic.get()) {
            onDispose();
        }
    }

    public void init(EglBase.Context context) {
        if (!mHasEglBase.compareAndSet(false, true)) {
            throw new IllegalStateException("Already has EglBase.context");
        }
        OnerLogUtil.i(TAG, hashCode() + " init context");
        mEglContext = context;
        initRenderView();
    }

    public void init(EglBase.Context context, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        if (!mHasEglBase.compareAndSet(false, true)) {
            throw new IllegalStateException("Already has EglBase.context");
        }
        mEglContext = context;
        mConfigAttributes = configAttributes;
        mDrawer = drawer;
        initRenderView();
    }

    public void setBufferType(MediaIO.BufferType type) {
        mVideoRender.setBufferType(type);
    }

    public void setPixelFormat(MediaIO.PixelFormat format) {
        mVideoRender.setPixelFormat(format);
    }

    public void setMirror(boolean mirror) {
        // Reaches the render's EGL renderer directly, outside mRenderLock.
        mVideoRender.getEglRender().setMirror(mirror);
    }

    public void bind2LocalVideo(boolean bind2LocalVideo) {
        isBind2LocalVideo = bind2LocalVideo;
    }

    public void setJoinChannelTime(long joinChannelTime) {
        synchronized (mJoinChannelTimeLock) {
            mJoinChannelTime = joinChannelTime;
        }
    }

    public void setOnerHandlerRef(WeakReference<RtcVendorHandler> onerHandlerRef) {
        synchronized (mOnerHandlerRefLock) {
            mOnerHandlerRef = onerHandlerRef;
        }
    }

    /**
     * The handler is read before the one-shot flag is taken, so if the handler is already gone the
     * flag is still consumed and the event is lost for good.
     */
    public void checkFirstLocalVideoFrame(int width, int height) {
        if (!isBind2LocalVideo) {
            return;
        }

        RtcVendorHandler onerHandler = null;
        synchronized (mOnerHandlerRefLock) {
            if (mOnerHandlerRef != null) {
                onerHandler = mOnerHandlerRef.get();
            }
        }

        if (mIsFirstLocalVideoFrameAtomic.compareAndSet(true, false)) {
            long now = System.currentTimeMillis();
            int elapsed = 0;
            synchronized (mJoinChannelTimeLock) {
                // Example: join time 1000 and now 1450 give 450; a join time of 0, or one later
                // than now, leaves elapsed at 0.
                if (now >= mJoinChannelTime && mJoinChannelTime > 0) {
                    elapsed = (int) (now - mJoinChannelTime);
                }
            }
            if (onerHandler != null) {
                onerHandler.onFirstLocalVideoFrame(width, height, elapsed);
            }
        }
    }

    /**
     * Unlike the local check, this measures from mStartRenderTime, which is read without a lock.
     */
    public void checkFirstRemoteVideoFrame(int width, int height) {
        if (isBind2LocalVideo) {
            return;
        }

        RtcVendorHandler onerHandler = null;
        synchronized (mOnerHandlerRefLock) {
            if (mOnerHandlerRef != null) {
                onerHandler = mOnerHandlerRef.get();
            }
        }

        if (mIsFirstRemoteVideoFrameAtomic.compareAndSet(true, false)) {
            long now = System.currentTimeMillis();
            int elapsed = 0;
            if (now >= mStartRenderTime && mStartRenderTime > 0) {
                elapsed = (int) (now - mStartRenderTime);
            }
            if (onerHandler != null) {
                onerHandler.onFirstRemoteVideoFrame(mUserId, width, height, elapsed);
            }
        }
    }

    /**
     *
     *
     *
     * IVideoSink methods
     *
     *
     */

    @Override
    public boolean onInitialize() {
        OnerLogUtil.i(TAG, hashCode() + " onInitialize");
        if (!mHasEglBase.get()) {
            throw new IllegalStateException("no EglContext, need call init func first");
        }
        if (!mIsInitAtomic.compareAndSet(false, true)) {
            throw new IllegalStateException("Already initialized");
        }
        synchronized (mRenderLock) {
            // The full overload is used only when both values are present; one without the other
            // falls back to the context-only init.
            if (mConfigAttributes == null || mDrawer == null) {
                mVideoRender.init(mEglContext);
            } else {
                mVideoRender.init(mEglContext, mConfigAttributes, mDrawer);
            }
            return true;
        }
    }

    @Override
    public boolean onStart() {
        OnerLogUtil.i(TAG, hashCode() + " onStart");
        if (!mIsInitAtomic.get()) {
            throw new IllegalStateException("Need call onInitialize before onStart");
        }
        if (!mIsStartAtomic.compareAndSet(false, true)) {
            throw new IllegalStateException("Already started");
        }
        // Taken before the callback and render start, so the remote first-frame delay also counts
        // the time the render takes to start.
        mStartRenderTime = System.currentTimeMillis();
        if (mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = mRenderCallback.get();
            if (renderCallback != null) {
                // Reports render start even if the render start below returns false.
                renderCallback.onVideoRenderStart(mRoomId, mUserId, false);
            }
        }
        synchronized (mRenderLock) {
            return mVideoRender.start();
        }
    }

    @Override
    public void onStop() {
        // A stop before any start, or a second stop, throws; release avoids this by checking the
        // flag first.
        if (!mIsStartAtomic.compareAndSet(true, false)) {
            throw new IllegalStateException("Already stopped or net start yet");
        }
        OnerLogUtil.i(TAG, hashCode() + " onStop");
        synchronized (mRenderLock) {
            mVideoRender.stop();
        }
    }

    @Override
    public void onDispose() {
        // Clearing mIsInitAtomic lets initialize() run again later with the stored EGL context,
        // since mHasEglBase stays set.
        if (!mIsInitAtomic.compareAndSet(true, false)) {
            throw new IllegalStateException("Try to dispose an not initialized AgoraRenderTool");
        }
        OnerLogUtil.i(TAG, hashCode() + "onDispose");
        synchronized (mRenderLock) {
            mVideoRender.release();
        }
    }

    @Override
    public long getEGLContextHandle() {
        synchronized (mRenderLock) {
            // Returns 0 until the render has been initialized, instead of asking it for a handle
            // it does not have.
            return mVideoRender.hasInit() ? mVideoRender.getEGLContextHandle() : 0;
        }
    }

    @Override
    public int getBufferType() {
        int bufferType = mVideoRender.getBufferType();
        // -1 is the render's marker for a value never set through setBufferType; the same holds
        // for the pixel format below.
        if (bufferType == -1) {
            throw new IllegalArgumentException("Buffer type is not set");
        }
        return bufferType;
    }

    @Override
    public int getPixelFormat() {
        int pixelFormat = mVideoRender.getPixelFormat();
        if (pixelFormat == -1) {
            throw new IllegalArgumentException("Pixel format is not set");
        }
        return pixelFormat;
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long ts) {
        // Both checks run on every frame; isBind2LocalVideo makes exactly one of them act, and
        // after its first frame it only reads the handler.
        checkFirstLocalVideoFrame(width, height);
        checkFirstRemoteVideoFrame(width, height);
        // Fired for every frame, before drawing and outside mRenderLock, so a slow callback delays
        // the draw but does not hold the lock.
        if (mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(mRoomId, mUserId, false);
            }
        }
        synchronized (mRenderLock) {
            mVideoRender.consume(buffer, format, width, height, rotation, ts);
        }
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long ts) {
        checkFirstLocalVideoFrame(width, height);
        checkFirstRemoteVideoFrame(width, height);
        if (mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(mRoomId, mUserId, false);
            }
        }
        synchronized (mRenderLock) {
            mVideoRender.consume(data, format, width, height, rotation, ts);
        }
    }

    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long ts, float[] matrix) {
        checkFirstLocalVideoFrame(width, height);
        checkFirstRemoteVideoFrame(width, height);
        if (mRenderCallback != null) {
            RtcVendor.RenderCallback renderCallback = mRenderCallback.get();
            if (renderCallback != null) {
                renderCallback.onVideoFrameRender(mRoomId, mUserId, false);
            }
        }
        synchronized (mRenderLock) {
            mVideoRender.consume(textureId, format, width, height, rotation, ts, matrix);
        }
    }

    /**
     * Attaches a view only when one was given and the render has no EGL surface yet; the view
     * types pass null as the second argument, while a raw Surface uses the single-argument
     * overload.
     */
    private void initRenderView() {
        switch (mRenderViewType) {
            case SurfaceView:
                if (mSurfaceView != null && ! mVideoRender.isHasEglSurface()) {
                    mVideoRender.setRenderView(mSurfaceView, null);
                }
                break;
            case TextureView:
                if (mTextureView != null && !mVideoRender.isHasEglSurface()) {
                    mVideoRender.setRenderView(mTextureView, null);
                }
                break;
            case Surface:
                if (mSurface != null && !mVideoRender.isHasEglSurface()) {
                    mVideoRender.setRenderView(mSurface);
                }
                break;
            default:
                break;
        }
    }

    public String getUserId() {
        return mUserId;
    }
}
