/*
 * Wraps a native video effect engine: the constructor loads the native libraries and creates an
 * engine handle bound to the shared EGL context and to mInternalHandler. Camera frames from
 * VideoCapture reach mCameraEventHandler and are pushed into the engine, while processed frames
 * and effect state changes come back through mInternalHandler and are forwarded to a weakly held
 * listener. Hand detection results from native code are only cached, then copied and delivered to
 * the listener by a self-rescheduling poll on a worker thread. Effect and info-sticker methods
 * pass the engine handle straight to NativeFunctions, and release stops capture before destroying
 * the engine.
 */
package com.ss.video.rtc.oner.video.effect;

import com.ss.video.rtc.oner.nativeEngine.NativeEngineEventHandler;
import com.ss.video.rtc.oner.nativeEngine.NativeFunctions;
import com.ss.video.rtc.oner.utils.LibraryLoaderHelper;
import com.ss.video.rtc.oner.utils.OnerLogUtil;
import com.ss.video.rtc.oner.utils.OnerThreadpool;
import com.ss.video.rtc.oner.video.OnerHandDetectResult;
import com.ss.video.rtc.oner.video.OnerInfoStickerData;
import com.ss.video.rtc.oner.video.camera.CameraEventHandler;
import com.ss.video.rtc.oner.video.camera.VideoCapture;
import com.ss.video.rtc.oner.video.render.EglBase;
import com.ss.video.rtc.render.RtcTextureVideoFrame;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoProcessManager {

    private final static String TAG = "VideoProcessManager";
    /**
     * Poll interval in milliseconds, used when startHandDetect receives zero or a negative value.
     */
    private final static int DEFAULT_DETECT_TIME = 100;
    private VideoCapture mVideoCapture = null;
    private boolean mIsCameraWorking = false;
    /**
     * Held weakly so this manager does not keep the listener alive; each callback re-reads get()
     * and drops the event once the listener is collected.
     */
    private WeakReference<NativeEngineEventHandler> mListenner = null;
    private EglBase.Context mShareEglContext = null;

    /**
     * -1 marks "no engine"; release resets it to -1, and frame pushing checks for it.
     */
    private long mNativeEngine = -1;
    /**
     * Remembered so that a VideoCapture created later in startCapture gets the same setting;
     * stopCapture clears it back to false.
     */
    private boolean mEnableFormat = false;
    /**
     * True while hand detection is switched on; the poll loop reads it to decide whether to keep
     * running.
     */
    private boolean mIsStartCallBack = false;
    /**
     * Latest result from the native callback, replaced as a whole object; getHandDetectResult
     * copies from it.
     */
    private OnerHandDetectResult mLocalResult = null;
    private int mDetectTime = DEFAULT_DETECT_TIME;
    /**
     * True while a poll task is scheduled, so repeated startHandDetect calls never start a second
     * loop; read and written only under the lock on this.
     */
    private boolean mIsPolling = false;

    public VideoProcessManager(EglBase.Context shareEglContext, NativeEngineEventHandler handler) {
        // The libraries must be loaded before the first NativeFunctions call below.
        loadLib();
        mListenner = new WeakReference<>(handler);
        mShareEglContext = shareEglContext;
        // mInternalHandler is already set here, because Java runs field initializers before the
        // constructor body, wherever they appear in the class.
        mNativeEngine = NativeFunctions.nativeCreateOnerEngine(
                mInternalHandler,
                shareEglContext.getNativeEglContext());
    }

    private CameraEventHandler mCameraEventHandler = new CameraEventHandler() {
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
            // Frames that arrive after release are dropped, since the handle is back at -1. The
            // timestamp is in seconds with a fraction, for example 1500 ms becomes 1.5.
            if(mNativeEngine != -1) {
                NativeFunctions.nativePushVideoVideo(mNativeEngine, videoFrame, videoFrame.srcWidth,videoFrame.srcHeight ,
                        videoFrame.dstWidth,videoFrame.dstHeight, System.currentTimeMillis()/1000.0);
            }
        }

        @Override
        public void onCameraError(String errorMsg) {
            OnerLogUtil.e(TAG, "onCameraError: " + errorMsg);
        }

        @Override
        public void onCameraDisconnected() {
            OnerLogUtil.i(TAG, "onCameraDisconnected");
        }

        @Override
        public void onCameraClosed() {
            OnerLogUtil.i(TAG, "onCameraClosed");
        }
        @Override
        public void onCameraSwitchDone(boolean front) {
            OnerLogUtil.i(TAG, "onCameraSwitchDone isFrontCamera : "+front);

        }

        @Override
        public void onCameraSwitchError(String errorMsg) {
            OnerLogUtil.e(TAG, "onCameraSwitchError : "+errorMsg);
        }

        @Override
        public void onCameraConfig(int width, int height, int dstWidth, int dstHeight) {
        }
    };

    private NativeEngineEventHandler mInternalHandler = new NativeEngineEventHandler() {

        @Override
        public void onVideoFrameUpdate(RtcTextureVideoFrame frame) {
            NativeEngineEventHandler listener = mListenner != null ? mListenner.get() : null;
            if(listener != null) {
                //send camera callback
                listener.onVideoFrameUpdate(frame);
            }
        }

        @Override
        public void onEffectStateChanged(int subject, int code) {
            NativeEngineEventHandler listener = mListenner != null ? mListenner.get() : null;
            if(listener != null) {
                listener.onEffectStateChanged(subject, code);
            }
        }

        @Override
        public void onHandDetectResult(OnerHandDetectResult result) {
            // Only caches the result; the listener receives it later from the poll in
            // checkHandDetectResult.
            mLocalResult = result;
        }

        @Override
        public void onNetworkTestResult(int status, int downloadSpeed, float uploadSpeed) {
        }
    };

    public void startCapture(int width, int height, int maxFps) {
        OnerLogUtil.i(TAG,"startCapture w: "+width+", h: "+height );
        // Ignored while capture is already running, so a second call does not open another camera
        // or change the size.
        if(!mIsCameraWorking) {
            OnerLogUtil.i(TAG,"startCapture 1" );
            mVideoCapture = new VideoCapture(mShareEglContext,mCameraEventHandler);
            // Applies the stored format flag before capture starts, so a setEnableVideoFormat call
            // made earlier takes effect.
            mVideoCapture.enableVideoCaptureFormate(mEnableFormat);
            mVideoCapture.startCapture(1, width, height, maxFps);
            mIsCameraWorking = true;
        }
    }

    /**
     * Can be called when nothing is running; the state is reset either way, including the format
     * flag, so the next startCapture begins with format disabled unless it is set again.
     */
    public void stopCapture() {
        if(mIsCameraWorking && mVideoCapture != null) {
            mVideoCapture.stopCapture();
            mVideoCapture.release();
        }
        mIsCameraWorking = false;
        mVideoCapture = null;
        mEnableFormat = false;
    }

    public boolean isCameraWorking() {
        // Reports false whenever no VideoCapture exists, even if the flag were still set.
        if(mVideoCapture != null) {
            return mIsCameraWorking;
        }else{
            return false;
        }
    }

    public void  switchCamera() {
        if(mIsCameraWorking && mVideoCapture != null) {
            mVideoCapture.switchCamera();
        }
    }

    public void setEnableVideoFormat(boolean option) {
        // Stored for future captures and also applied at once to the current capture, if there is
        // one.
        mEnableFormat = option;
        if(mVideoCapture != null) {
            mVideoCapture.enableVideoCaptureFormate(mEnableFormat);
        }
    }

    public void initEffectWithPath(String path) {
        OnerLogUtil.i(TAG,"initEffectWithPath 1  "+path);
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, startEffect failed.");
        }
        OnerLogUtil.i(TAG,"initEffectWithPath 2  "+path);
        NativeFunctions.nativeInitVideoEffect(mNativeEngine, path );
    }

    public void initEffectWithHandle(long handle) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, startEffect failed.");
        }
        NativeFunctions.nativeInitVideoEffectWithHandle(mNativeEngine, handle);
    }

    public void setVideoEffectPath(List<String> pathList) {
        OnerLogUtil.i(TAG,"setVideoEffectPath 1  "+pathList.toString());
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, setVideoEffectPath failed.");
        }
        OnerLogUtil.i(TAG,"setVideoEffectPath 2  "+pathList.toString());
        NativeFunctions.nativeSetVideoEffectPath(mNativeEngine, pathList);
    }

    public void addVideoEffectPath(List<String> pathList) {
        OnerLogUtil.i(TAG,"addVideoEffectPath 1  "+pathList.toString());
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, addVideoEffectPath failed.");
        }
        OnerLogUtil.i(TAG,"addVideoEffectPath 2  "+pathList.toString());
        NativeFunctions.nativeAddVideoEffectPath(mNativeEngine, pathList);
    }

    public void removeVideoEffectPath(List<String> pathList) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, removeVideoEffectPath failed.");
        }
        NativeFunctions.nativeRemoveVideoEffectPath(mNativeEngine, pathList);
    }

    public void updateVideoEffect(String path,String key, float value) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, updateVideoEffect failed.");
        }
        NativeFunctions.nativeUpdateVideoEffect(mNativeEngine, path ,key, value);
    }

    public void enableEffect(boolean enable) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, stopEffect failed.");
        }
        NativeFunctions.nativeEnableEffect(mNativeEngine, enable);
    }

    public void startHandDetect(int detectTime) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, startHandDetect failed.");
        }
        OnerLogUtil.i(TAG,"startHandDetect 1  "+detectTime);
        NativeFunctions.nativeEnableHandDetect(mNativeEngine, true);
        mIsStartCallBack = true;
        // For example, 0 or -5 gives 100 ms and 250 gives 250 ms; an interval change made while a
        // loop is already running is picked up at its next reschedule.
        if(detectTime <= 0) {
            mDetectTime = DEFAULT_DETECT_TIME;
        }else{
            mDetectTime = detectTime;
        }
        // The test-and-set runs under the same lock as the loop's exit check. If the loop has just
        // exited, this call starts a new one; if the loop is still scheduled, it will see the flag
        // set above and carry on. Either way, exactly one loop runs.
        synchronized (this) {
            if(!mIsPolling) {
                mIsPolling = true;
                OnerThreadpool.postToWorkDelayed(this::checkHandDetectResult,mDetectTime,TimeUnit.MILLISECONDS);
            }
        }
    }

    public void stopHandDetect() {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native engine is invalid, stopHandDetect failed.");
        }
        NativeFunctions.nativeEnableHandDetect(mNativeEngine, false);
        // Only clears the flag; the next scheduled check sees it, ends the loop and clears
        // mIsPolling, without delivering a result.
        mIsStartCallBack = false;
    }

    public String getEffectSDKVersion() {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"native getEffectSDKVersion failed.");
        }

        return NativeFunctions.nativeGetEffectSDKVersion(
                mNativeEngine);
    }

    public long infoStickerAdd(String path) {
        if(mNativeEngine == -1) {
            OnerLogUtil.i(TAG,"infoStickerAdd failed "+path );
        }
        // Returns the native sticker id; the sticker methods below log an id of 0 as a failure
        // case.
        return  NativeFunctions.nativeAddInfoSticker(mNativeEngine,path);
    }

    public void infoStickerRemove(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerRemove failed "+id );
        }
        NativeFunctions.nativeRemoveInfoSticker(mNativeEngine,id);
    }

    public void infoStickerSetVisible(long id,boolean visible) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerSetVisible failed "+id );
        }
        NativeFunctions.nativeSetInfoStickerVisible(mNativeEngine,id,visible);
    }

    public OnerInfoStickerData infoStickerGetBoundingBox(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetBoundingBox failed "+id );
        }
        return  NativeFunctions.nativeGetInfoStickerBoundingBox(mNativeEngine,id);
    }

    public void infoStickerSetPosition(long id,float x,float y) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerSetPosition failed "+id );
        }
        NativeFunctions.nativeSetInfoStickerPosition(mNativeEngine,id,x,y);
    }

    public OnerInfoStickerData infoStickerGetPosition(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetPosition failed "+id );
        }
        return  NativeFunctions.nativeGetInfoStickerPosition(mNativeEngine,id );
    }

    public int infoStickerSetScale(long id,float x,float y) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerSetScale failed "+id );
        }
        return NativeFunctions.nativeSetInfoStickerScale(mNativeEngine,id,x,y);
    }

    public OnerInfoStickerData infoStickerGetScale(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetScale failed "+id );
        }
        return  NativeFunctions.nativeGetInfoStickerScale(mNativeEngine,id);
    }

    public void infoStickerSetZOrder(long id,int zorder) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerSetZOrder failed "+id );
        }
        NativeFunctions.nativeSetInfoStickerZOrder(mNativeEngine,id,zorder);
    }

    public OnerInfoStickerData infoStickerGetZOrder(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetZOrder failed "+id );
        }
        return  NativeFunctions.nativeGetInfoStickerZOrder(mNativeEngine,id);
    }

    public int infoStickerSetRotation(long id,float rotation) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetZOrder failed "+id );
        }
        return NativeFunctions.nativeSetInfoStickerRotation(mNativeEngine,id,rotation);
    }

    public OnerInfoStickerData infoStickerGetRotation(long id) {
        if(mNativeEngine == -1 || id == 0) {
            OnerLogUtil.i(TAG,"infoStickerGetRotation failed "+id );
        }
        return  NativeFunctions.nativeGetInfoStickerRotation(mNativeEngine,id);
    }


    public void release() {
        // Capture is stopped first so no new frames are pushed into an engine that is about to be
        // destroyed.
        stopCapture();
        // Clearing the flag makes any pending poll end the loop at its next run.
        mIsStartCallBack = false;
        if(mNativeEngine != -1) {
            NativeFunctions.nativeDestroyOnerEngine(mNativeEngine);
            // After the reset, the frame callback skips pushing, and a second release does not
            // destroy the engine again.
            mNativeEngine = -1;
        }
    }

    // Delivers the latest hand detect result and reschedules itself while detection is on.
    private void checkHandDetectResult() {
        // Holds the same lock as startHandDetect, so ending the loop and starting a new one cannot
        // both miss each other.
        synchronized (this) {
            if(!mIsStartCallBack) {
                mIsPolling = false;
                return;
            }
        }
        getHandDetectResult();
        // Rereads mDetectTime each round, so the interval set by the latest startHandDetect
        // applies from the next run.
        OnerThreadpool.postToWorkDelayed(this::checkHandDetectResult,mDetectTime,TimeUnit.MILLISECONDS);
    }

    private void getHandDetectResult() {
        // A fresh object is sent each time, so the listener never holds the instance that the
        // native callback stores. Before any native result arrives, a newly constructed result is
        // delivered.
        OnerHandDetectResult result = new OnerHandDetectResult();

        // Reads the field once, so a concurrent replacement from onHandDetectResult cannot mix two
        // results in one copy.
        OnerHandDetectResult localResult = mLocalResult;
        if(localResult != null) {
            result.handCount = localResult.handCount;
            // Copies handCount entries from handInfo, slot by slot, into the new result.
            for(int i =0; i < result.handCount; i++) {
                result.setHandInfo(i,localResult.handInfo[i].left,
                        localResult.handInfo[i].top, localResult.handInfo[i].right,
                        localResult.handInfo[i].bottom, localResult.handInfo[i].action,
                        localResult.handInfo[i].score );
            }
        }


        if(mListenner != null) {
            NativeEngineEventHandler listener = mListenner.get();
            if(listener != null) {
                listener.onHandDetectResult(result);
            }
        }
    }

    private void loadLib() {
        final String libList[] = {
                "bytertc",
                "x264",
                "onerrtc"
        };
        // Each failure is logged and loading continues with the next name; the constructor then
        // creates the engine whatever the outcome.
        for (int i = 0; i < libList.length; i++) {
            try {
                LibraryLoaderHelper.loadLibrary(libList[i]);
            } catch (Throwable e) {
                OnerLogUtil.e(TAG, "Load library failed: " + libList[i]);
                OnerLogUtil.e(TAG, e.getMessage());
            }
        }
    }
}
