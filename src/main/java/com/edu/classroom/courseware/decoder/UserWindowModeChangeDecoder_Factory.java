/*
 * Dagger Factory that builds UserWindowModeChangeDecoder objects. get passes through createDecoder
 * to the static newInstance, and every call there constructs a new decoder. create returns the
 * single factory kept in a nested holder class, which the JVM initializes the first time create
 * reads it. createDecoder, create and newInstance each ask PatchProxy first and return its result
 * when it reports support.
 */
package com.edu.classroom.courseware.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserWindowModeChangeDecoder_Factory implements Factory<UserWindowModeChangeDecoder> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public UserWindowModeChangeDecoder get() {
        return createDecoder();
    }

    /**
     * The instance-level step between get and newInstance, where a patch can replace the decoder
     * that is returned.
     */
    public UserWindowModeChangeDecoder createDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5426);
        if (result.isSupported) {
            return (UserWindowModeChangeDecoder) result.result;
        }
        return UserWindowModeChangeDecoder_Factory.newInstance();
    }

    public static UserWindowModeChangeDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5427);
        if (result.isSupported) {
            return (UserWindowModeChangeDecoder_Factory) result.result;
        }
        return InstanceHolder.instance;
    }

    public static UserWindowModeChangeDecoder newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5428);
        if (result.isSupported) {
            return (UserWindowModeChangeDecoder) result.result;
        }
        return new UserWindowModeChangeDecoder();
    }

    /**
     * The holder's static field is assigned once, when the class is first initialized.
     */
    private static final class InstanceHolder {
        private static final UserWindowModeChangeDecoder_Factory instance = new UserWindowModeChangeDecoder_Factory();
    }
}
