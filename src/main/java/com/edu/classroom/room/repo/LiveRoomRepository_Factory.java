/*
 * Dagger factory for LiveRoomRepository. The static create method wraps three providers in a
 * factory. get builds the repository from the IRetrofit and String values, then assigns its
 * statisticsManager field through LiveRoomRepository_MembersInjector. newInstance only calls the
 * constructor and does not set that field, so callers who use it directly must inject the manager
 * themselves. Each public method first goes through PatchProxy and returns a patched result when
 * one reports isSupported.
 */
package com.edu.classroom.room.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveRoomRepository_Factory implements Factory<LiveRoomRepository> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IRetrofit> retrofitProvider;

  private final Provider<String> stringProvider;

  private final Provider<IRoomEnvStatisticsManager> envStatisticsManagerProvider;

  public LiveRoomRepository_Factory(
      Provider<IRetrofit> retrofitProvider,
      Provider<String> stringProvider,
      Provider<IRoomEnvStatisticsManager> envStatisticsManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.stringProvider = stringProvider;
    this.envStatisticsManagerProvider = envStatisticsManagerProvider;
  }

  /**
   * Providers are queried on every call, and newInstance always constructs, so two unpatched get
   * calls produce two distinct repositories.
   */
  @Override
  public LiveRoomRepository get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8315);
    if (result.isSupported) {
      return (LiveRoomRepository) result.result;
    }
    LiveRoomRepository instance =
        newInstance(retrofitProvider.get(), stringProvider.get());
    // Runs after construction because it writes a field on the built instance; without it this
    // factory would hand out a repository whose manager it never assigned.
    LiveRoomRepository_MembersInjector.injectEnvStatisticsManager(instance, envStatisticsManagerProvider.get());
    return instance;
  }

  public static LiveRoomRepository_Factory create(
      Provider<IRetrofit> retrofitProvider,
      Provider<String> stringProvider,
      Provider<IRoomEnvStatisticsManager> envStatisticsManagerProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{retrofitProvider, stringProvider, envStatisticsManagerProvider}, null,
        changeQuickRedirect, true, 8316);
    if (result.isSupported) {
      return (LiveRoomRepository_Factory) result.result;
    }
    return new LiveRoomRepository_Factory(retrofitProvider, stringProvider, envStatisticsManagerProvider);
  }

  public static LiveRoomRepository newInstance(IRetrofit retrofit, String appId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit, appId}, null, changeQuickRedirect, true, 8317);
    if (result.isSupported) {
      return (LiveRoomRepository) result.result;
    }
    return new LiveRoomRepository(retrofit, appId);
  }
}
