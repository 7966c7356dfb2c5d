/*
 * Assembles a PlaybackRoomManager from seven providers. The page tag string and client type go to
 * the constructor, and the other five are assigned afterwards through
 * AbsRoomManager_MembersInjector. Unlike LiveRoomManager_Factory, it takes no message manager. get
 * delegates to provideInstance, which builds a new manager per call, and each public method defers
 * to the patch proxy when it reports isSupported.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.edu.classroom.room.repo.RoomRepository;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomQualityReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import java.util.Set;

import javax.inject.Provider;

public final class PlaybackRoomManager_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<String> stringProvider;

  private final Provider<ClientType> clientTypeProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<RoomQualityReporter> qualityReporterProvider;

  private final Provider<Set<RoomLifecycleListener>> lifecycleListenersProvider;

  private final Provider<Set<RoomLifecyclePriorityListener>> priorityListenersProvider;

  private final Provider<IRoomEnvStatisticsManager> statisticsManagerProvider;

  /**
   * Argument order fixes the mapping. Here provider3 is the repository, whereas
   * LiveRoomManager_Factory takes the repository as provider4 because of its extra message
   * manager.
   */
  public PlaybackRoomManager_Factory(Provider<String> provider, Provider<ClientType> provider2,
      Provider<RoomRepository> provider3, Provider<RoomQualityReporter> provider4,
      Provider<Set<RoomLifecycleListener>> provider5,
      Provider<Set<RoomLifecyclePriorityListener>> provider6,
      Provider<IRoomEnvStatisticsManager> provider7) {
    this.stringProvider = provider;
    this.clientTypeProvider = provider2;
    this.roomRepositoryProvider = provider3;
    this.qualityReporterProvider = provider4;
    this.lifecycleListenersProvider = provider5;
    this.priorityListenersProvider = provider6;
    this.statisticsManagerProvider = provider7;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public PlaybackRoomManager provideInstance(
      ) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8247);
    if (proxy.isSupported) {
      return (PlaybackRoomManager) proxy.result;
    }

    // Each call reads both constructor providers and then the five injection providers, so seven
    // provider get calls happen for every manager built.
    PlaybackRoomManager instance = newInstance(stringProvider.get(), clientTypeProvider.get());
    // Injection runs after construction, in the same order as for LiveRoomManager, using the same
    // static setters.
    AbsRoomManager_MembersInjector.injectRoomRepository(instance, roomRepositoryProvider.get());
    AbsRoomManager_MembersInjector.injectQualityReporter(instance, qualityReporterProvider.get());
    AbsRoomManager_MembersInjector.injectLifecycleListeners(instance, lifecycleListenersProvider.get());
    AbsRoomManager_MembersInjector.injectPriorityListeners(instance, priorityListenersProvider.get());
    AbsRoomManager_MembersInjector.injectStatisticsManager(instance, statisticsManagerProvider.get());
    return instance;
  }

  public static PlaybackRoomManager_Factory create(Provider<String> provider,
      Provider<ClientType> provider2, Provider<RoomRepository> provider3,
      Provider<RoomQualityReporter> provider4, Provider<Set<RoomLifecycleListener>> provider5,
      Provider<Set<RoomLifecyclePriorityListener>> provider6,
      Provider<IRoomEnvStatisticsManager> provider7) {
     // Providers are passed to the patch hook in parameter order, and a supported result replaces
     // the new factory.
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3, provider4, provider5, provider6, provider7}, null, patchRedirect, true, 8248);
    if (proxy.isSupported) {
      return (PlaybackRoomManager_Factory) proxy.result;
    }

    return new PlaybackRoomManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  public static PlaybackRoomManager newInstance(String pageTag, ClientType clientType) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageTag, clientType}, null, patchRedirect, true, 8249);
    if (proxy.isSupported) {
      return (PlaybackRoomManager) proxy.result;
    }

    // Without a patch, a new manager is built from just the tag and client type. provideInstance
    // then fills in its injected fields.
    return new PlaybackRoomManager(pageTag, clientType);
  }
}
