/*
 * Dagger factory that supplies the BoardDao from PlaybackDbModule.Companion.provideBoardDao().
 * get() calls createBoardDao(), which calls the static provideBoardDao(). Each method first asks
 * the Robust PatchProxy and returns the patch result when it is supported. create() returns one
 * shared factory that InstanceHolder builds on first use.
 */
package com.edu.classroom.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.board.repo.db.dao.BoardDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackDbModule_Companion_ProvideBoardDaoFactory implements Factory {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;

    @Override // javax.inject.Provider
    public Object get() {
        return createBoardDao();
    }

    public BoardDao createBoardDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4311);
        // The patch decides the result here, so provideBoardDao() is skipped when the patch is
        // supported.
        return proxy.isSupported ? (BoardDao) proxy.result : provideBoardDao();
    }

    public static PlaybackDbModule_Companion_ProvideBoardDaoFactory create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4312);
        return proxy.isSupported ? (PlaybackDbModule_Companion_ProvideBoardDaoFactory) proxy.result : InstanceHolder.INSTANCE;
    }

    public static BoardDao provideBoardDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4313);
        // Every call goes to PlaybackDbModule.Companion, so whether injections share a BoardDao
        // depends on that method, not on this factory. A null result throws NullPointerException
        // with this message.
        return proxy.isSupported ? (BoardDao) proxy.result : Preconditions.checkNotNull(PlaybackDbModule.Companion.provideBoardDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Initialized only on the first unpatched create(), which gives a lazily built singleton
     * factory without explicit locking.
     */
    private static final class InstanceHolder {
        private static final PlaybackDbModule_Companion_ProvideBoardDaoFactory INSTANCE = new PlaybackDbModule_Companion_ProvideBoardDaoFactory();
    }
}
