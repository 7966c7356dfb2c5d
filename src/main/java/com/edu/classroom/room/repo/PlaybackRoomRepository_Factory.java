/*
 * Dagger factory that builds a PlaybackRoomRepository from an IRetrofit, a PlaybackInfoDao and a
 * room id. create stores the three providers. get reads each provider once per call and passes the
 * values to newInstance, which calls the constructor; no member injection follows. Every method
 * first asks PatchProxy and returns its result when a patch reports isSupported.
 */
package com.edu.classroom.room.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.message.repo.db.dao.PlaybackInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackRoomRepository_Factory implements Factory<PlaybackRoomRepository> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IRetrofit> retrofitProvider;

  private final Provider<PlaybackInfoDao> playbackInfoDaoProvider;

  private final Provider<Long> roomIdProvider;

  public PlaybackRoomRepository_Factory(Provider<IRetrofit> retrofitProvider,
      Provider<PlaybackInfoDao> playbackInfoDaoProvider, Provider<Long> roomIdProvider) {
    this.retrofitProvider = retrofitProvider;
    this.playbackInfoDaoProvider = playbackInfoDaoProvider;
    this.roomIdProvider = roomIdProvider;
  }

  @Override
  public PlaybackRoomRepository get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8334);
    if (result.isSupported) {
      return (PlaybackRoomRepository) result.result;
    }
    // The Long from roomIdProvider is unboxed with longValue, so a provider that returns null
    // throws NullPointerException here before any repository is built.
    return newInstance(retrofitProvider.get(), playbackInfoDaoProvider.get(), roomIdProvider.get().longValue());
  }

  public static PlaybackRoomRepository_Factory create(Provider<IRetrofit> retrofitProvider,
      Provider<PlaybackInfoDao> playbackInfoDaoProvider, Provider<Long> roomIdProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{retrofitProvider, playbackInfoDaoProvider, roomIdProvider}, null,
        changeQuickRedirect, true, 8335);
    if (result.isSupported) {
      return (PlaybackRoomRepository_Factory) result.result;
    }
    return new PlaybackRoomRepository_Factory(retrofitProvider, playbackInfoDaoProvider, roomIdProvider);
  }

  public static PlaybackRoomRepository newInstance(IRetrofit retrofit, PlaybackInfoDao playbackInfoDao, long roomId) {
    // The primitive roomId is boxed into a Long so it can travel in the Object array given to
    // PatchProxy; for roomId 42 the array holds retrofit, playbackInfoDao and Long 42.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit, playbackInfoDao, new Long(roomId)}, null,
        changeQuickRedirect, true, 8336);
    if (result.isSupported) {
      return (PlaybackRoomRepository) result.result;
    }
    return new PlaybackRoomRepository(retrofit, playbackInfoDao, roomId);
  }
}
