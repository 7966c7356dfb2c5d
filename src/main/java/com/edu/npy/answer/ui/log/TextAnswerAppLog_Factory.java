/*
 * Creates TextAnswerAppLog objects with no dependencies. get calls provideInstance, which calls
 * newInstance. Each of these two methods first lets Robust's PatchProxy answer the call, and
 * returns the patched result when isSupported is set.
 */
package com.edu.npy.answer.ui.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextAnswerAppLog_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object get() {
        return provideInstance();
    }

    public TextAnswerAppLog provideInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12526);
        if (proxy.isSupported) {
            return (TextAnswerAppLog) proxy.result;
        }
        return newInstance();
    }

    public static TextAnswerAppLog newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12528);
        if (proxy.isSupported) {
            return (TextAnswerAppLog) proxy.result;
        }
        // Without a patch, each call returns a new TextAnswerAppLog, so repeated get calls never
        // share a logger.
        return new TextAnswerAppLog();
    }

    private static final class InstanceHolder {
        private static final TextAnswerAppLog_Factory instance = new TextAnswerAppLog_Factory();
    }
}
