/*
 * Builds RoomCardManagerImpl objects for Dagger using field injection rather than constructor
 * arguments. The factory keeps eight providers, one per dependency. createInstance(), reached
 * through get(), first constructs the manager with its no-argument constructor via newInstance().
 * It then fetches a value from each provider and writes it through the static setters of
 * RoomCardManagerImpl_MembersInjector. The manager is fully wired only once createInstance()
 * returns; one built through newInstance() alone still has its injected fields unset.
 */
package com.edu.classroom.card;

import dagger.internal.Factory;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class RoomCardManagerImpl_Factory implements Factory {
  // Robust hotfix hook; when a patch is loaded, PatchProxy routes the calls to it.
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<MessageDispatcher> messageDispatcher;

  private final Provider<RoomManager> roomManager;

  private final Provider<IAppLog> appLog;

  private final Provider<PlayStatusHandler> playStatusHandler;

  private final Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManager;

  /**
   * The client type also comes through a provider, so it can differ between instances if the
   * provider returns different values.
   */
  private final Provider<ClientType> clientType;

  private final Provider<IValidStreamManager> validStreamManager;

  private final Provider<IApertureController> apertureController;

  public RoomCardManagerImpl_Factory(Provider<MessageDispatcher> messageDispatcher,
      Provider<RoomManager> roomManager, Provider<IAppLog> appLog,
      Provider<PlayStatusHandler> playStatusHandler,
      Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManager,
      Provider<ClientType> clientType, Provider<IValidStreamManager> validStreamManager,
      Provider<IApertureController> apertureController) {
    this.messageDispatcher = messageDispatcher;
    this.roomManager = roomManager;
    this.appLog = appLog;
    this.playStatusHandler = playStatusHandler;
    this.roomEnvStatisticsManager = roomEnvStatisticsManager;
    this.clientType = clientType;
    this.validStreamManager = validStreamManager;
    this.apertureController = apertureController;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public RoomCardManagerImpl createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3364);
    if (result.isSupported) {
      return (RoomCardManagerImpl) result.result;
    }
    // Construction comes first because the setters need an existing object; the injected values
    // are therefore not visible while the RoomCardManagerImpl constructor runs.
    RoomCardManagerImpl instance = newInstance();
    // Each provider is queried here, once per created instance, in the order the setters are
    // listed; a provider that throws leaves the manager partly wired and nothing is returned.
    RoomCardManagerImpl_MembersInjector.setMessageDispatcher(instance, messageDispatcher.get());
    RoomCardManagerImpl_MembersInjector.setRoomManager(instance, roomManager.get());
    RoomCardManagerImpl_MembersInjector.setAppLog(instance, appLog.get());
    RoomCardManagerImpl_MembersInjector.setPlayStatusHandler(instance, playStatusHandler.get());
    RoomCardManagerImpl_MembersInjector.setRoomEnvStatisticsManager(instance, roomEnvStatisticsManager.get());
    RoomCardManagerImpl_MembersInjector.setClientType(instance, clientType.get());
    RoomCardManagerImpl_MembersInjector.setValidStreamManager(instance, validStreamManager.get());
    RoomCardManagerImpl_MembersInjector.setApertureController(instance, apertureController.get());
    return instance;
  }

  public static RoomCardManagerImpl_Factory create(Provider<MessageDispatcher> messageDispatcher,
      Provider<RoomManager> roomManager, Provider<IAppLog> appLog,
      Provider<PlayStatusHandler> playStatusHandler,
      Provider<IRoomEnvStatisticsManager> roomEnvStatisticsManager,
      Provider<ClientType> clientType, Provider<IValidStreamManager> validStreamManager,
      Provider<IApertureController> apertureController) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcher, roomManager, appLog,
        playStatusHandler, roomEnvStatisticsManager, clientType, validStreamManager, apertureController}, null,
        patchRedirect, true, 3365);
    if (result.isSupported) {
      return (RoomCardManagerImpl_Factory) result.result;
    }
    // No provider is read here; reading is deferred until createInstance() runs.
    return new RoomCardManagerImpl_Factory(messageDispatcher, roomManager, appLog, playStatusHandler, roomEnvStatisticsManager, clientType, validStreamManager, apertureController);
  }

  /**
   * Returns a bare manager with no dependencies set; createInstance() is the path that fills them
   * in.
   */
  public static RoomCardManagerImpl newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 3366);
    if (result.isSupported) {
      return (RoomCardManagerImpl) result.result;
    }
    return new RoomCardManagerImpl();
  }
}
