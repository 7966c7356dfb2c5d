/*
 * Supplies BoardMessageDecoder instances through Dagger's Factory interface: get() delegates to
 * provide(), which calls newDecoder() and so builds a new decoder on every call. create() returns
 * one shared factory. Each method first calls PatchProxy.proxy with patchRedirect, and when the
 * result reports isSupported it returns the patched result instead of running its own body.
 */
package com.edu.classroom.board.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BoardMessageDecoder_Factory implements Factory {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holder idiom: INSTANCE is built on the first create() call, and JVM class initialisation
     * makes that happen exactly once.
     */
    private static final class InstanceHolder {

        private static final BoardMessageDecoder_Factory INSTANCE = new BoardMessageDecoder_Factory();
    }

    @Override
    public Object get() {
        return provide();
    }

    public BoardMessageDecoder provide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3074);
        if (result.isSupported) {
            return (BoardMessageDecoder) result.result;
        }
        return newDecoder();
    }

    public static BoardMessageDecoder_Factory create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3075);
        if (result.isSupported) {
            return (BoardMessageDecoder_Factory) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    public static BoardMessageDecoder newDecoder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3076);
        if (result.isSupported) {
            return (BoardMessageDecoder) result.result;
        }
        return new BoardMessageDecoder();
    }
}
