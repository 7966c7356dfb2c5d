/*
 * Dagger Factory for CapturePhotoDecoder. get goes through createDecoder to the static
 * newInstance, which builds a new decoder on every call. create hands out one shared factory kept
 * in a lazily loaded holder class. createDecoder, create and newInstance each ask PatchProxy first
 * and return its result when it reports support.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CapturePhotoDecoder_Factory implements Factory<CapturePhotoDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public CapturePhotoDecoder get() {
        return createDecoder();
    }

    public CapturePhotoDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5401);
        if (result.isSupported) {
            return (CapturePhotoDecoder) result.result;
        }
        return CapturePhotoDecoder_Factory.newInstance();
    }

    public static CapturePhotoDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5402);
        if (result.isSupported) {
            return (CapturePhotoDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    public static CapturePhotoDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5403);
        if (result.isSupported) {
            return (CapturePhotoDecoder) result.result;
        }
        return new CapturePhotoDecoder();
    }

    /**
     * The JVM loads this holder only on the first create call.
     */
    private static final class InstanceHolder {
        private static final CapturePhotoDecoder_Factory instance = new CapturePhotoDecoder_Factory();
    }
}
