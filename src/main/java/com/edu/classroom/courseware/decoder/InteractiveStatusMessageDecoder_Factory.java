/*
 * Dagger Factory for InteractiveStatusMessageDecoder. A get call flows through createDecoder into
 * the static newInstance, which constructs a new decoder with no arguments. create returns a
 * single factory that lives in a holder class, which the JVM initializes on first use.
 * createDecoder, create and newInstance each check PatchProxy first and, when it reports support,
 * return its result instead of running their own body.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InteractiveStatusMessageDecoder_Factory implements Factory<InteractiveStatusMessageDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public InteractiveStatusMessageDecoder get() {
        return createDecoder();
    }

    public InteractiveStatusMessageDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5416);
        if (result.isSupported) {
            return (InteractiveStatusMessageDecoder) result.result;
        }
        return InteractiveStatusMessageDecoder_Factory.newInstance();
    }

    public static InteractiveStatusMessageDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5417);
        if (result.isSupported) {
            return (InteractiveStatusMessageDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Builds a new decoder on every call, since nothing is cached at this level.
     */
    public static InteractiveStatusMessageDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5418);
        if (result.isSupported) {
            return (InteractiveStatusMessageDecoder) result.result;
        }
        return new InteractiveStatusMessageDecoder();
    }

    /**
     * Holds the one factory that every create call returns.
     */
    private static final class InstanceHolder {
        private static final InteractiveStatusMessageDecoder_Factory instance = new InteractiveStatusMessageDecoder_Factory();
    }
}
