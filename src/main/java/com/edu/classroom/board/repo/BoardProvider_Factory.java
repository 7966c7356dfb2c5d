/*
 * Dagger factory that builds a BoardProvider from a String and an IRetrofit. create() wraps the
 * two providers in a new factory, get() forwards to provide(), and provide() pulls a value from
 * each provider and passes them to newBoardProvider(). Each method first offers its arguments to
 * PatchProxy.proxy and returns the patched result when isSupported is set.
 */
package com.edu.classroom.board.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class BoardProvider_Factory implements Factory {

    public static ChangeQuickRedirect patchRedirect;
    private final Provider<String> stringProvider;
    private final Provider<IRetrofit> retrofitProvider;

    @Override
    public Object get() {
        return provide();
    }

    public BoardProvider_Factory(Provider<String> stringProvider,
            Provider<IRetrofit> retrofitProvider) {
        this.stringProvider = stringProvider;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Both providers are queried on every call, string first and then retrofit, so each
     * BoardProvider gets whatever they return at that moment.
     */
    public BoardProvider provide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3090);
        if (result.isSupported) {
            return (BoardProvider) result.result;
        }
        return newBoardProvider(stringProvider.get(), retrofitProvider.get());
    }

    public static BoardProvider_Factory create(Provider<String> stringProvider,
            Provider<IRetrofit> retrofitProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, retrofitProvider},
                null, patchRedirect, true, 3091);
        if (result.isSupported) {
            return (BoardProvider_Factory) result.result;
        }
        return new BoardProvider_Factory(stringProvider, retrofitProvider);
    }

    /**
     * The String from stringProvider arrives here as baseUrl.
     */
    public static BoardProvider newBoardProvider(String baseUrl,
            IRetrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl, retrofit}, null,
                patchRedirect, true, 3092);
        if (result.isSupported) {
            return (BoardProvider) result.result;
        }
        return new BoardProvider(baseUrl, retrofit);
    }
}
