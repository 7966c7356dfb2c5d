/*
 * Dagger factory that builds an AIRecordRoomRepository from an IRetrofit and a String, then sets
 * its statistics manager through the LiveRoomRepository members injector. Each get call reads all
 * three providers again. Every method first offers the call to PatchProxy; when a patch reports
 * isSupported, its result is returned and the normal body is skipped.
 */
package com.edu.classroom.room.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class AIRecordRoomRepository_Factory implements Factory<AIRecordRoomRepository> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Provider<IRetrofit> retrofitProvider;

  private Provider<String> stringProvider;

  private Provider<IRoomEnvStatisticsManager> envStatisticsManagerProvider;

  public AIRecordRoomRepository_Factory(Provider<IRetrofit> retrofitProvider,
      Provider<String> stringProvider,
      Provider<IRoomEnvStatisticsManager> envStatisticsManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.stringProvider = stringProvider;
    this.envStatisticsManagerProvider = envStatisticsManagerProvider;
  }

  @Override
  public AIRecordRoomRepository get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8300);
    if (result.isSupported) {
      return (AIRecordRoomRepository) result.result;
    }
    AIRecordRoomRepository instance =
        newInstance(retrofitProvider.get(), stringProvider.get());
    // Field injection has to follow construction. The injector takes the instance as a
    // LiveRoomRepository, which compiles only because AIRecordRoomRepository is assignable to that
    // type.
    LiveRoomRepository_MembersInjector.injectEnvStatisticsManager(instance, envStatisticsManagerProvider.get());
    return instance;
  }

  public static AIRecordRoomRepository newInstance(IRetrofit retrofit, String appId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit, appId}, null, changeQuickRedirect, true, 8302);
    if (result.isSupported) {
      return (AIRecordRoomRepository) result.result;
    }
    return new AIRecordRoomRepository(retrofit, appId);
  }
}
