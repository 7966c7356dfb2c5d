/*
 * Dagger Factory that produces InteractiveEventMessageDecoder objects. get delegates to
 * createDecoder, which calls the static newInstance to construct a new decoder each time, so no
 * decoder is reused. create returns the one factory held in a nested holder class. createDecoder,
 * create and newInstance each first ask PatchProxy and return its result instead of running their
 * body when it reports support.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InteractiveEventMessageDecoder_Factory implements Factory<InteractiveEventMessageDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public InteractiveEventMessageDecoder get() {
        return createDecoder();
    }

    /**
     * This is an instance method, so it passes this to the proxy, unlike the static create and
     * newInstance.
     */
    public InteractiveEventMessageDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5411);
        if (result.isSupported) {
            return (InteractiveEventMessageDecoder) result.result;
        }
        return InteractiveEventMessageDecoder_Factory.newInstance();
    }

    public static InteractiveEventMessageDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5412);
        if (result.isSupported) {
            return (InteractiveEventMessageDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    public static InteractiveEventMessageDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5413);
        if (result.isSupported) {
            return (InteractiveEventMessageDecoder) result.result;
        }
        return new InteractiveEventMessageDecoder();
    }

    /**
     * The static field is set when the holder class first initializes, so every create call
     * returns this same factory.
     */
    private static final class InstanceHolder {
        private static final InteractiveEventMessageDecoder_Factory instance = new InteractiveEventMessageDecoder_Factory();
    }
}
