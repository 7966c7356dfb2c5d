/*
 * Runs standalone device checks: a network probe through a native engine, a camera preview drawn
 * into a caller's view, microphone capture with volume feedback, and playback of an audio file.
 * Each test has a running flag that its start method sets and its stop method clears, so repeated
 * starts are ignored and destroy stops only what is running. Results flow back through callbacks
 * on the handler proxy, and each test also sends one report per run, guarded by a flag that start
 * and stop reset. The two audio tests share one lazily created audio device manager, and the
 * camera capture is built on the EGL context made in the constructor.
 */
package com.ss.video.rtc.oner.utils;

import android.content.Context;

import com.bytedance.bae.base.ContextUtils;
import com.ss.video.rtc.engine.IRtcAudioDeviceManager;
import com.ss.video.rtc.engine.RtcEngine;
import com.ss.video.rtc.oner.audio.AudioVolumeInfo;
import com.ss.video.rtc.oner.handler.OnerEngineHandlerProxy;
import com.ss.video.rtc.oner.nativeEngine.NativeEngineEventHandler;
import com.ss.video.rtc.oner.nativeEngine.NativeFunctions;
import com.ss.video.rtc.oner.report.OnerReport;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;
import com.ss.video.rtc.oner.video.OnerVideoCanvas;
import com.ss.video.rtc.oner.video.OnerVideoFrame;
import com.ss.video.rtc.oner.video.camera.CameraEventHandler;
import com.ss.video.rtc.oner.video.render.EglBase;
import com.ss.video.rtc.oner.video.render.MediaIO;
import com.ss.video.rtc.oner.video.render.RendererCommon;
import com.ss.video.rtc.oner.video.render.VideoRenderTool;
import com.ss.video.rtc.oner.video.render.VideoRenderWrapper;
import com.ss.video.rtc.render.RtcTextureVideoFrame;

import java.util.Locale;

public class DeviceTestManager {

    private static final String TAG = "DeviceTestManager";
    private OnerEngineHandlerProxy          mHandler = null;
    private Context                         mContext = null;
    /**
     * Handle of the native engine used only by the network test; -1 means none exists, and
     * stopNetworkTest restores that value.
     */
    private long                            mNativeEngine = -1L;
    private com.ss.video.rtc.oner.video.camera.VideoCapture    mVideoCapture = null;
    /**
     * Created in the constructor and released only in destroy; the camera capture is built on its
     * context, so a video test needs it alive.
     */
    private EglBase mShareEglContext      = null;
    /**
     * Receives each captured frame and forwards it to mVideoRenderTool; both are built in
     * createTestRender and released in stopVideoDeviceTest.
     */
    private VideoRenderWrapper mExtSourceRender  = null;
    private VideoRenderTool mVideoRenderTool   = null;

    private IRtcAudioDeviceManager          mByteRtcAudioDeviceManager = null;

    /**
     * Capture size and rate for the next video test, changeable through setVideoTestResulation
     * before startVideoDeviceTest; a capture already running keeps the values it started with.
     */
    private int                             mVideoWidth = 360;
    private int                             mVideoHigh = 240;
    private int                             mVideoFps = 15;
    private boolean                         mNetworkStart = false;
    private boolean                         mVideoStart = false;
    private boolean                         mAudioRecordStart = false;
    private boolean                         mAudioPlayStart = false;
    /**
     * Holds the speakerphone choice as a SpeakerphoneState value so it can be applied to an audio
     * manager created later.
     */
    private int                             mEnableSpeakerphone = SpeakerphoneState.INIT;
    /**
     * Each report flag allows one OnerReport entry per test run; the matching start and stop
     * methods clear it.
     */
    private boolean                         mIsReportNetwork = false;
    private boolean                         mIsReportAudioRecord = false;
    private boolean                         mIsReportVideo = false;



    private NativeEngineEventHandler mNativeEngineEventHandler = new NativeEngineEventHandler() {
        @Override
        public void onNetworkTestResult(int quality, int rtt, float lost_rate) {
            // With no handler the result is neither forwarded nor reported.
            if (mHandler != null) {
                OnerLogUtil.i(TAG, "onNetworkTestResult, quality: " + quality + " ,rtt: " + rtt + " ,lostRate: " + lost_rate);
                mHandler.onNetworkTestResult(quality, rtt, lost_rate);
                if (!mIsReportNetwork) {
                    OnerReport.deviceTestResult("network", String.format(Locale.getDefault(),
                            "{quality:%d, rtt:%d, lost_rate:%f}", quality, rtt, lost_rate));
                    mIsReportNetwork = true;
                }
            }
        }

        @Override
        public void onVideoFrameUpdate(RtcTextureVideoFrame videoFrame) {
        }

        @Override
        public void onEffectStateChanged(int effectID, int errorCode) {
        }

        @Override
        public void onHandDetectResult(OnerHandDetectResult result) {
        }
    };

    private IRtcAudioDeviceManager.IRtcAudioDeviceEventHandler mAudioDeviceEventHandler = new IRtcAudioDeviceManager.IRtcAudioDeviceEventHandler() {
        @Override
        public void onRecordingAudioVolumeIndication(int volume) {
            if (mHandler != null) {
                // Wraps the single microphone level in a one-element array with an empty uid to
                // fit the multi-speaker volume callback, and passes the same level as the total.
                AudioVolumeInfo[] info = new AudioVolumeInfo[1];
                info[0] = new AudioVolumeInfo("", volume);
                mHandler.onAudioVolumeIndication(info, volume);
                // Only a level above zero is reported, so silence before the first sound does not
                // use up the one report of the run.
                if (volume > 0 && !mIsReportAudioRecord) {
                    OnerReport.deviceTestResult("audio_record", String.format(Locale.getDefault(),
                            "{volume:%d}", volume));
                    mIsReportAudioRecord = true;
                }
            }
        }
    };

    private com.ss.video.rtc.oner.video.camera.CameraEventHandler mCameraEventHandler = new CameraEventHandler() {
        @Override
        public void onCameraStarted() {
            OnerLogUtil.i(TAG, "onCameraStarted");

        }

        @Override
        public void onCameraStopped() {
            OnerLogUtil.i(TAG, "onCameraStopped");
        }

        @Override
        public void onCameraCaptured(RtcTextureVideoFrame videoFrame) {

            // Frames are drawn only while the video test runs and the render wrapper exists;
            // frames that arrive before createTestRender finishes are skipped but still reach the
            // report check below.
            if (mVideoStart && null != mExtSourceRender) {
                OnerVideoFrame af = new OnerVideoFrame();

                af.textureID = videoFrame.textureId;
                af.eglContext14 = videoFrame.eglContext14;
                // The frame's Android matrix is converted to the renderer's matrix form, and
                // stride takes the frame width.
                af.transform = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(videoFrame.mat);
                af.rotation = videoFrame.rotation;
                af.stride = videoFrame.width;
                af.height = videoFrame.height;
                af.format = 11;
                mExtSourceRender.renderVideoFrame(af);
            }
            // The first captured frame of a run is reported with an empty payload, whether or not
            // it was drawn.
            if (!mIsReportVideo) {
                OnerReport.deviceTestResult("video", "");
                mIsReportVideo = true;
            }
        }

        @Override
        public void onCameraConfig(int width, int height, int framerate, int orientation) {
        }

        @Override
        public void onCameraError(String info) {
            OnerLogUtil.i(TAG, "onCameraError: " + info);
        }


        @Override
        public void onCameraSwitchDone(boolean front) {

        }
        @Override
        public void onCameraDisconnected() {
            OnerLogUtil.i(TAG, "onCameraDisconnected ");

        }

        @Override
        public void onCameraClosed() {
            OnerLogUtil.i(TAG, "onCameraClosed ");

        }

        @Override
        public void onCameraSwitchError(String error) {
            OnerLogUtil.i(TAG, "onCameraSwitchError  " + error);
        }
    };

    public DeviceTestManager(OnerEngineHandlerProxy handler,
            Context applicationContext) {
        mHandler = handler;
        mShareEglContext = EglBase.createEgl14(EglBase.CONFIG_PLAIN);
        mContext =applicationContext;
    }

    /**
     * Stops each running test through its normal stop path, then drops the audio manager reference
     * and releases the shared EGL context; startVideoDeviceTest must not be called after this,
     * since it reads that context.
     */
    public void destroy() {
        OnerLogUtil.i(TAG, "destroy");
        if (mNetworkStart) {
            stopNetworkTest();
        }
        if (mVideoStart) {
            stopVideoDeviceTest();
        }
        if (mAudioRecordStart) {
            stopAudioRecordingDeviceTest();
        }
        if (mAudioPlayStart) {
            stopPlaybackDeviceTest();
        }
        if (mByteRtcAudioDeviceManager != null) {
            mByteRtcAudioDeviceManager = null;
        }
        if (mShareEglContext != null) {
            mShareEglContext.release();
            mShareEglContext = null;
        }
    }

    public void init() {
    }

    public void startNetworkTest(int send_flag) {
        OnerLogUtil.i(TAG, "startNetworkTest : " + send_flag);
        // loadLib runs on every call, even when a test is already running, and it logs load errors
        // without rethrowing them.
        loadLib();

        // An existing native engine means the network test is already running, so a second start
        // is ignored instead of creating another engine.
        if (mNativeEngine != -1L) {
            return;
        }
        if (!mNetworkStart) {
            OnerLogUtil.i(TAG, "startNetworkTest crea " + send_flag);
            mNativeEngine = NativeFunctions.nativeCreateOnerEngine(mNativeEngineEventHandler, 0);
            NativeFunctions.nativeStartNetworkTest(mNativeEngine, send_flag);
            mNetworkStart = true;
            // Clearing the flag lets the first result of this run be reported.
            mIsReportNetwork = false;
        }
    }

    public void stopNetworkTest() {
        OnerLogUtil.i(TAG, "stopNetworkTest ");
        // Native stop and destroy happen only when an engine exists and the test is marked
        // running; the handle and flags are reset either way, so calling stop twice does nothing
        // the second time.
        if (mNativeEngine != -1L && mNetworkStart) {
            NativeFunctions.nativeStopNetworkTest(mNativeEngine);
            NativeFunctions.nativeDestroyOnerEngine(mNativeEngine);
            OnerLogUtil.i(TAG, "stopNetworkTest nativeDestroyOnerEngine");
        }
        mNetworkStart = false;
        mIsReportNetwork = false;
        mNativeEngine = -1L;
    }

    public void setVideoTestResulation(int width, int height, int fps) {
        mVideoWidth = width;
        mVideoHigh = height;
        mVideoFps = fps;
    }

    public void startVideoDeviceTest(int face_mode, OnerVideoCanvas canvas) {
        OnerLogUtil.i(TAG, "startVideoDeviceTest ");

        // Starting again while a capture exists only clears the report flag below, so the next
        // frame is reported again.
        if (mVideoCapture == null && !mVideoStart) {
            mVideoStart = true;
            mVideoCapture = new com.ss.video.rtc.oner.video.camera.VideoCapture(
                    mShareEglContext.getEglBaseContext(), mCameraEventHandler);
            // Capture starts before the renderer exists; onCameraCaptured skips drawing until
            // createTestRender has set mExtSourceRender.
            mVideoCapture.startCapture(face_mode, mVideoWidth, mVideoHigh, mVideoFps);
            createTestRender(face_mode, canvas);
        }
        mIsReportVideo = false;
    }

    public void stopVideoDeviceTest() {
        OnerLogUtil.i(TAG, "stopVideoDeviceTest ");
        // Capture is stopped and released before the render objects are released, and every field
        // is cleared even when no capture was running.
        if (mVideoStart && mVideoCapture != null) {
            mVideoCapture.stopCapture();
            mVideoCapture.release();
        }
        mVideoStart = false;
        mVideoCapture  = null;

        if (mVideoRenderTool != null) {
            mVideoRenderTool.release();
            mVideoRenderTool = null;
        }
        if (mExtSourceRender != null) {
            mExtSourceRender.release();
            mExtSourceRender = null;
        }
        mIsReportVideo = false;
    }

    public void startAudioRecordingDeviceTest(int enable_volume) {
        OnerLogUtil.i(TAG, "startAudioRecordingDeviceTest ");
        if (mAudioRecordStart) {
            return;
        }
        // The audio manager is created on first use by either audio test, with ContextUtils
        // initialized from the stored application context just before.
        if (mByteRtcAudioDeviceManager == null) {
            ContextUtils.initialize(mContext);
            mByteRtcAudioDeviceManager = RtcEngine.createAudioDeviceManager(mAudioDeviceEventHandler);
        }
        mByteRtcAudioDeviceManager.startAudioRecordingDeviceTest(enable_volume);
        mAudioRecordStart = true;
        mIsReportAudioRecord = false;
    }

    public void stopAudioRecordingDeviceTest() {
        OnerLogUtil.i(TAG, "stopAudioRecordingDeviceTest ");
        // The manager is kept after stop, so the playback test and later runs reuse the same
        // instance.
        if (mAudioRecordStart && mByteRtcAudioDeviceManager != null) {
            mByteRtcAudioDeviceManager.stopAudioRecordingDeviceTest();
        }
        mAudioRecordStart = false;
        mIsReportAudioRecord = false;
    }

    public void startPlaybackDeviceTest(String audio_file) {
        OnerLogUtil.i(TAG, "startPlaybackDeviceTest ");
        if (mAudioPlayStart) {
            return;
        }
        if (mByteRtcAudioDeviceManager == null) {
            ContextUtils.initialize(mContext);
            mByteRtcAudioDeviceManager = RtcEngine.createAudioDeviceManager(mAudioDeviceEventHandler);
        }

        // A speakerphone choice made before the manager existed is applied here; INIT leaves the
        // manager's setting untouched.
        if (mEnableSpeakerphone != SpeakerphoneState.INIT) {
            mByteRtcAudioDeviceManager.setEnableSpeakerphone(mEnableSpeakerphone == SpeakerphoneState.ENABLE);
        }

        mByteRtcAudioDeviceManager.startPlaybackDeviceTest(audio_file);
        mAudioPlayStart = true;
    }

    public void stopPlaybackDeviceTest() {
        OnerLogUtil.i(TAG, "stopPlaybackDeviceTest ");
        if (mAudioPlayStart && mByteRtcAudioDeviceManager != null) {
            mByteRtcAudioDeviceManager.stopPlaybackDeviceTest();
        }
        mAudioPlayStart = false;
    }

    public void setEnableSpeakerphone(boolean enable) {
        // Example: setEnableSpeakerphone(false) stores DISABLE (-1), and a later playback start
        // then passes false to the manager.
        mEnableSpeakerphone = enable ? (SpeakerphoneState.ENABLE) : (SpeakerphoneState.DISABLE);
        OnerLogUtil.i(TAG, "setEnableSpeakerphone : " + mEnableSpeakerphone);
        if (mByteRtcAudioDeviceManager != null) {
            mByteRtcAudioDeviceManager.setEnableSpeakerphone(enable);
        }
    }

    /**
     * Each listed library is attempted independently; a Throwable is logged by library name and
     * message and not rethrown, so callers get no signal of failure.
     */
    private   void loadLib() {
        String libraryName[] = {"onerrtc"};
        for (int i = 0; i < libraryName.length; i++) {
            try {
                LibraryLoaderHelper.loadLibrary(libraryName[i]);
            } catch (Throwable e) {
                OnerLogUtil.e(TAG, "Load library failed: " + libraryName[i]);
                OnerLogUtil.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds the drawing chain in which captured frames go to the wrapper and on to a render tool
     * bound to the canvas view. The canvas must be non-null; its surfaceView is used when set,
     * otherwise its textureView.
     */
    private void createTestRender(int face_mode, OnerVideoCanvas canvas) {

        mExtSourceRender = new VideoRenderWrapper();

        if (canvas.surfaceView != null) {
            mVideoRenderTool = new VideoRenderTool(canvas.surfaceView, "","", null);
        } else {
            mVideoRenderTool = new VideoRenderTool(canvas.textureView, "","", null);
        }
        mExtSourceRender.setVideoRender(null);

        mVideoRenderTool.setBufferType(MediaIO.BufferType.TEXTURE);
        // Only face_mode 1 turns on mirroring; any other value leaves the tool's default.
        if (face_mode == 1) {
            mVideoRenderTool.setMirror(true);
        }

        mExtSourceRender.setVideoRender(mVideoRenderTool);

    }

    /**
     * Speakerphone preference codes: INIT (0) means none was set, while DISABLE (-1) and ENABLE
     * (1) record the last call to setEnableSpeakerphone.
     */
    static class SpeakerphoneState {
        public static int INIT = 0;
        public static int DISABLE = -1;
        public static int ENABLE = 1;
    }

}
