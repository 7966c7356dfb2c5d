/*
 * Gives Dagger the PlaybackInfoDao returned by
 * PlaybackDbModule.Companion.providePlaybackInfoDao(). Control flows from get() to
 * createPlaybackInfoDao() to the static providePlaybackInfoDao(), and at each step a supported
 * Robust patch supplies the result instead. create() hands out a single factory that
 * InstanceHolder builds lazily.
 */
package com.edu.classroom.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory implements Factory {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;

    @Override // javax.inject.Provider
    public Object get() {
        return createPlaybackInfoDao();
    }

    public PlaybackInfoDao createPlaybackInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4314);
        // A patched result is returned without the not-null check that providePlaybackInfoDao()
        // applies.
        return proxy.isSupported ? (PlaybackInfoDao) proxy.result : providePlaybackInfoDao();
    }

    public static PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4315);
        return proxy.isSupported ? (PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory) proxy.result : InstanceHolder.INSTANCE;
    }

    public static PlaybackInfoDao providePlaybackInfoDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4316);
        // The factory caches nothing, so each call asks the module again. A null from the module
        // throws NullPointerException carrying this message.
        return proxy.isSupported ? (PlaybackInfoDao) proxy.result : Preconditions.checkNotNull(PlaybackDbModule.Companion.providePlaybackInfoDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Class initialization creates INSTANCE once, on first access from create(), even when several
     * threads call it together.
     */
    private static final class InstanceHolder {
        private static final PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory INSTANCE = new PlaybackDbModule_Companion_ProvidePlaybackInfoDaoFactory();
    }
}
