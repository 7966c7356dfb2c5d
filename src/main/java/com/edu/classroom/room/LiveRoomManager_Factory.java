/*
 * Assembles a LiveRoomManager from eight providers. Three providers feed the constructor, and five
 * are assigned afterwards through AbsRoomManager_MembersInjector. create stores the providers by
 * position, and get calls provideInstance, which reads each provider once per call and builds a
 * new manager every time. Every public method first asks the Robust patch proxy and returns the
 * proxy's result when isSupported is set.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageManager;
import com.edu.classroom.room.repo.RoomRepository;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.edu.classroom.room.statistics.RoomQualityReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import java.util.Set;

import javax.inject.Provider;

public final class LiveRoomManager_Factory implements Factory {
  /**
   * Shared by all instances of this factory; each proxy call below reads it along with its own
   * constant.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Its value becomes the pageTag constructor argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<ClientType> clientTypeProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<RoomRepository> roomRepositoryProvider;

  private final Provider<RoomQualityReporter> qualityReporterProvider;

  private final Provider<Set<RoomLifecycleListener>> lifecycleListenersProvider;

  private final Provider<Set<RoomLifecyclePriorityListener>> priorityListenersProvider;

  private final Provider<IRoomEnvStatisticsManager> statisticsManagerProvider;

  /**
   * Parameters map by position: provider goes to the String, provider2 to the client type, and so
   * on through provider8 for the statistics manager, matching the field order.
   */
  public LiveRoomManager_Factory(Provider<String> provider, Provider<ClientType> provider2,
      Provider<MessageManager> provider3, Provider<RoomRepository> provider4,
      Provider<RoomQualityReporter> provider5, Provider<Set<RoomLifecycleListener>> provider6,
      Provider<Set<RoomLifecyclePriorityListener>> provider7,
      Provider<IRoomEnvStatisticsManager> provider8) {
    this.stringProvider = provider;
    this.clientTypeProvider = provider2;
    this.messageManagerProvider = provider3;
    this.roomRepositoryProvider = provider4;
    this.qualityReporterProvider = provider5;
    this.lifecycleListenersProvider = provider6;
    this.priorityListenersProvider = provider7;
    this.statisticsManagerProvider = provider8;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public LiveRoomManager provideInstance(
      ) {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8238);
    if (proxy.isSupported) {
      return (LiveRoomManager) proxy.result;
    }

    // The constructor runs first, so this factory has not yet set the five injected fields while
    // the constructor executes.
    LiveRoomManager instance = newInstance(stringProvider.get(), clientTypeProvider.get(), messageManagerProvider.get());
    // Injection order is repository, reporter, lifecycle listeners, priority listeners, then
    // statistics manager. The providers are queried in that order, which matters if a provider has
    // side effects.
    AbsRoomManager_MembersInjector.injectRoomRepository(instance, roomRepositoryProvider.get());
    AbsRoomManager_MembersInjector.injectQualityReporter(instance, qualityReporterProvider.get());
    AbsRoomManager_MembersInjector.injectLifecycleListeners(instance, lifecycleListenersProvider.get());
    AbsRoomManager_MembersInjector.injectPriorityListeners(instance, priorityListenersProvider.get());
    AbsRoomManager_MembersInjector.injectStatisticsManager(instance, statisticsManagerProvider.get());
    return instance;
  }

  public static LiveRoomManager_Factory create(Provider<String> provider,
      Provider<ClientType> provider2, Provider<MessageManager> provider3,
      Provider<RoomRepository> provider4, Provider<RoomQualityReporter> provider5,
      Provider<Set<RoomLifecycleListener>> provider6,
      Provider<Set<RoomLifecyclePriorityListener>> provider7,
      Provider<IRoomEnvStatisticsManager> provider8) {
     // The eight providers are placed in the argument array in parameter order, so a patch sees
     // them as given.
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8}, null, patchRedirect, true, 8239);
    if (proxy.isSupported) {
      return (LiveRoomManager_Factory) proxy.result;
    }

    return new LiveRoomManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
  }

  public static LiveRoomManager newInstance(String pageTag, ClientType clientType,
      MessageManager messageManager) {
     // A patch receives pageTag, clientType and messageManager in that order and can return its
     // own manager. provideInstance still injects the five fields into whatever manager comes
     // back.
     PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageTag, clientType, messageManager}, null, patchRedirect, true, 8240);
    if (proxy.isSupported) {
      return (LiveRoomManager) proxy.result;
    }

    return new LiveRoomManager(pageTag, clientType, messageManager);
  }
}
