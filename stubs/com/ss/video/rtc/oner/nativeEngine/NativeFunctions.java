// Stand-in for the RTC engine SDK's JNI layer (libonerrtc): no native code here. Engines get
// handles; every call is recorded with its engine handle; nothing is measured or rendered, so no
// callback is ever sent and the queries answer nothing (null, 0).
package com.ss.video.rtc.oner.nativeEngine;

import com.ss.video.rtc.oner.video.OnerInfoStickerData;
import com.ss.video.rtc.render.RtcTextureVideoFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeFunctions {
    public static final Map<Long, NativeEngineEventHandler> engines = Collections.synchronizedMap(new HashMap<>());
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private static long nextHandle = 1;
    private static long nextSticker = 1;

    private static void record(long engine, String call) {
        calls.add(engine + " " + call);
    }

    public static synchronized long nativeCreateOnerEngine(NativeEngineEventHandler handler, long eglContext) {
        long handle = nextHandle++;
        engines.put(handle, handler);
        record(handle, "create");
        return handle;
    }

    public static void nativeDestroyOnerEngine(long engine) {
        engines.remove(engine);
        record(engine, "destroy");
    }

    public static void nativeStartNetworkTest(long engine, int sendFlag) { record(engine, "startNetworkTest " + sendFlag); }

    public static void nativeStopNetworkTest(long engine) { record(engine, "stopNetworkTest"); }

    public static void nativePushVideoVideo(long engine, RtcTextureVideoFrame frame, int srcWidth, int srcHeight, int dstWidth, int dstHeight, double timestamp) {
        record(engine, "pushVideo " + dstWidth + "x" + dstHeight);
    }

    public static void nativeInitVideoEffect(long engine, String path) { record(engine, "initVideoEffect " + path); }

    public static void nativeInitVideoEffectWithHandle(long engine, long handle) { record(engine, "initVideoEffectWithHandle " + handle); }

    public static void nativeSetVideoEffectPath(long engine, List<String> paths) { record(engine, "setVideoEffectPath " + paths); }

    public static void nativeAddVideoEffectPath(long engine, List<String> paths) { record(engine, "addVideoEffectPath " + paths); }

    public static void nativeRemoveVideoEffectPath(long engine, List<String> paths) { record(engine, "removeVideoEffectPath " + paths); }

    public static void nativeUpdateVideoEffect(long engine, String path, String key, float value) { record(engine, "updateVideoEffect " + path + " " + key + " " + value); }

    public static void nativeEnableEffect(long engine, boolean enable) { record(engine, "enableEffect " + enable); }

    public static void nativeEnableHandDetect(long engine, boolean enable) { record(engine, "enableHandDetect " + enable); }

    public static String nativeGetEffectSDKVersion(long engine) { record(engine, "getEffectSDKVersion"); return null; }

    public static synchronized long nativeAddInfoSticker(long engine, String path) {
        record(engine, "addInfoSticker " + path);
        return nextSticker++;
    }

    public static void nativeRemoveInfoSticker(long engine, long id) { record(engine, "removeInfoSticker " + id); }

    public static void nativeSetInfoStickerVisible(long engine, long id, boolean visible) { record(engine, "setInfoStickerVisible " + id + " " + visible); }

    public static void nativeSetInfoStickerPosition(long engine, long id, float x, float y) { record(engine, "setInfoStickerPosition " + id); }

    public static int nativeSetInfoStickerScale(long engine, long id, float x, float y) { record(engine, "setInfoStickerScale " + id); return 0; }

    public static void nativeSetInfoStickerZOrder(long engine, long id, int zOrder) { record(engine, "setInfoStickerZOrder " + id); }

    public static int nativeSetInfoStickerRotation(long engine, long id, float rotation) { record(engine, "setInfoStickerRotation " + id); return 0; }

    public static OnerInfoStickerData nativeGetInfoStickerBoundingBox(long engine, long id) { record(engine, "getInfoStickerBoundingBox " + id); return null; }

    public static OnerInfoStickerData nativeGetInfoStickerPosition(long engine, long id) { record(engine, "getInfoStickerPosition " + id); return null; }

    public static OnerInfoStickerData nativeGetInfoStickerScale(long engine, long id) { record(engine, "getInfoStickerScale " + id); return null; }

    public static OnerInfoStickerData nativeGetInfoStickerZOrder(long engine, long id) { record(engine, "getInfoStickerZOrder " + id); return null; }

    public static OnerInfoStickerData nativeGetInfoStickerRotation(long engine, long id) { record(engine, "getInfoStickerRotation " + id); return null; }
}
