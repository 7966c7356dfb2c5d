/*
 * Dagger Factory for UploadPageDecoder. get calls createDecoder, which calls the static
 * newInstance, so each request gets a newly constructed decoder. create returns one shared factory
 * from a lazily initialized holder class. createDecoder, create and newInstance each ask
 * PatchProxy first and return its result when it reports support.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UploadPageDecoder_Factory implements Factory<UploadPageDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public UploadPageDecoder get() {
        return createDecoder();
    }

    public UploadPageDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5421);
        if (result.isSupported) {
            return (UploadPageDecoder) result.result;
        }
        return UploadPageDecoder_Factory.newInstance();
    }

    public static UploadPageDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5422);
        if (result.isSupported) {
            return (UploadPageDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Constructs a new decoder with no arguments, and is also the path that get reaches through
     * createDecoder.
     */
    public static UploadPageDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5423);
        if (result.isSupported) {
            return (UploadPageDecoder) result.result;
        }
        return new UploadPageDecoder();
    }

    private static final class InstanceHolder {
        private static final UploadPageDecoder_Factory instance = new UploadPageDecoder_Factory();
    }
}
