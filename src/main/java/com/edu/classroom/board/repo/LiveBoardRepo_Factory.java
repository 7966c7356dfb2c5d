/*
 * Dagger factory for LiveBoardRepo, whose only dependency is an IRetrofit. get() forwards to
 * provide(), which fetches a retrofit from the provider and hands it to newLiveBoardRepo().
 * create() returns a new factory on each call rather than a shared one. Every method first tries
 * PatchProxy.proxy and returns the patch's result when isSupported is true.
 */
package com.edu.classroom.board.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveBoardRepo_Factory implements Factory {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Resolved in provide(), not in the constructor.
     */
    private final Provider<IRetrofit> retrofitProvider;

    public LiveBoardRepo_Factory(Provider<IRetrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * A new LiveBoardRepo is built per call; the factory caches neither the repo nor the retrofit.
     */
    public LiveBoardRepo provide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3112);
        if (result.isSupported) {
            return (LiveBoardRepo) result.result;
        }
        return newLiveBoardRepo(retrofitProvider.get());
    }

    public static LiveBoardRepo_Factory create(Provider<IRetrofit> retrofitProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null,
                patchRedirect, true, 3113);
        if (result.isSupported) {
            return (LiveBoardRepo_Factory) result.result;
        }
        return new LiveBoardRepo_Factory(retrofitProvider);
    }

    public static LiveBoardRepo newLiveBoardRepo(IRetrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit}, null, patchRedirect, true,
                3114);
        if (result.isSupported) {
            return (LiveBoardRepo) result.result;
        }
        return new LiveBoardRepo(retrofit);
    }
}
