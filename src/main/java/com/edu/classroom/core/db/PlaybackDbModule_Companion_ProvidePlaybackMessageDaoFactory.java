/*
 * Provides PlaybackMessageDao through Dagger by delegating to
 * PlaybackDbModule.Companion.providePlaybackMessageDao(). get() reaches it through
 * createPlaybackMessageDao() and the static providePlaybackMessageDao(), and each of these first
 * lets a Robust patch replace its result. create() returns one factory held in InstanceHolder.
 */
package com.edu.classroom.core.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory implements Factory {
    // Robust hot-patch hook; when a patch supports a method, its result is returned instead.
    public static ChangeQuickRedirect patchRedirect;

    @Override // javax.inject.Provider
    public Object get() {
        return createPlaybackMessageDao();
    }

    public PlaybackMessageDao createPlaybackMessageDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4317);
        // When no patch is supported, the static providePlaybackMessageDao() supplies the value,
        // so both entry points share its null check.
        return proxy.isSupported ? (PlaybackMessageDao) proxy.result : providePlaybackMessageDao();
    }

    public static PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4318);
        return proxy.isSupported ? (PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory) proxy.result : InstanceHolder.INSTANCE;
    }

    public static PlaybackMessageDao providePlaybackMessageDao() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4319);
        // No value is kept here, so whether the DAO is shared is decided by the module method. If
        // that method returns null, checkNotNull throws NullPointerException with this message.
        return proxy.isSupported ? (PlaybackMessageDao) proxy.result : Preconditions.checkNotNull(PlaybackDbModule.Companion.providePlaybackMessageDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nested holder class: INSTANCE exists only after the first unpatched create(), and class-init
     * locking prevents a second factory.
     */
    private static final class InstanceHolder {
        private static final PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory INSTANCE = new PlaybackDbModule_Companion_ProvidePlaybackMessageDaoFactory();
    }
}
