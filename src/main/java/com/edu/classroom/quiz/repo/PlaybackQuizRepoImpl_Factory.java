/*
 * Dagger Factory producing PlaybackQuizRepoImpl, built the same way as the live-quiz factory.
 * get() delegates to createInstance, which takes an IRetrofit from the held provider and passes it
 * to newInstance, the static constructor wrapper. create builds the factory around a provider.
 * createInstance, create and newInstance each first ask Robust's PatchProxy whether a patch
 * handles the call and return that result if so.
 */
package com.edu.classroom.quiz.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackQuizRepoImpl_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each createInstance call with no caching, so repeated get() calls yield distinct
     * repository objects.
     */
    private final Provider<IRetrofit> retrofitProvider;

    @Override
    public Object get() {
        // Returns Object because Factory is used raw here.
        return createInstance();
    }

    public PlaybackQuizRepoImpl_Factory(Provider<IRetrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public PlaybackQuizRepoImpl createInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8132);
        if (proxy.isSupported) {
            return (PlaybackQuizRepoImpl) proxy.result;
        }
        // Provider.get runs at creation time rather than when the factory is built, so the
        // provider may be bound late.
        return newInstance(this.retrofitProvider.get());
    }

    public static PlaybackQuizRepoImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{retrofitProvider}, null, changeQuickRedirect, true, 8133);
        if (proxy.isSupported) {
            return (PlaybackQuizRepoImpl_Factory) proxy.result;
        }
        return new PlaybackQuizRepoImpl_Factory(retrofitProvider);
    }

    public static PlaybackQuizRepoImpl newInstance(IRetrofit iRetrofit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iRetrofit}, null, changeQuickRedirect, true, 8134);
        if (proxy.isSupported) {
            return (PlaybackQuizRepoImpl) proxy.result;
        }
        return new PlaybackQuizRepoImpl(iRetrofit);
    }
}
