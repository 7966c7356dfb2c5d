/*
 * Dagger factory that builds a PlaybackBoardRepo from a BoardDao and an IRetrofit. create() stores
 * both providers in a new factory; get() forwards to provide(), which resolves the dao and then
 * the retrofit and passes them to newPlaybackBoardRepo(). No instance is cached, so each provide()
 * call yields a separate repo. Each method begins with PatchProxy.proxy, passing its arguments,
 * and returns the patched result when isSupported is true.
 */
package com.edu.classroom.board.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.board.repo.db.dao.BoardDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackBoardRepo_Factory implements Factory {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The DAO is passed through unchanged as the repo's first constructor argument.
     */
    private final Provider<BoardDao> daoProvider;
    private final Provider<IRetrofit> retrofitProvider;

    public PlaybackBoardRepo_Factory(Provider<BoardDao> daoProvider,
            Provider<IRetrofit> retrofitProvider) {
        this.daoProvider = daoProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public PlaybackBoardRepo provide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3149);
        if (result.isSupported) {
            return (PlaybackBoardRepo) result.result;
        }
        // Argument order matters here: newPlaybackBoardRepo takes the dao first and the retrofit
        // second.
        return newPlaybackBoardRepo(daoProvider.get(), retrofitProvider.get());
    }

    public static PlaybackBoardRepo_Factory create(Provider<BoardDao> daoProvider,
            Provider<IRetrofit> retrofitProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{daoProvider, retrofitProvider}, null,
                patchRedirect, true, 3150);
        if (result.isSupported) {
            return (PlaybackBoardRepo_Factory) result.result;
        }
        return new PlaybackBoardRepo_Factory(daoProvider, retrofitProvider);
    }

    public static PlaybackBoardRepo newPlaybackBoardRepo(BoardDao dao,
            IRetrofit retrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dao, retrofit}, null, patchRedirect,
                true, 3151);
        if (result.isSupported) {
            return (PlaybackBoardRepo) result.result;
        }
        return new PlaybackBoardRepo(dao, retrofit);
    }
}
