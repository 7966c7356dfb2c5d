/*
 * Dagger factory that builds a RoomEnvStatisticsManager from a String room id, a ClientType and a
 * PlayStatusHandler. create wraps the three providers. get reads each provider once per call, in
 * the order string, client type, play status handler, and hands the values to newInstance, which
 * calls the constructor directly. Every method first passes its arguments to PatchProxy and
 * returns the patched result when isSupported is true.
 */
package com.edu.classroom.room.statistics;

import dagger.internal.Factory;

import com.edu.classroom.handler.PlayStatusHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import edu.drariza.common.ClientType;

import javax.inject.Provider;

public final class RoomEnvStatisticsManager_Factory implements Factory<RoomEnvStatisticsManager> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Supplies the value that newInstance passes to the constructor as roomId.
   */
  private final Provider<String> stringProvider;

  private final Provider<ClientType> clientTypeProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public RoomEnvStatisticsManager_Factory(Provider<String> stringProvider,
      Provider<ClientType> clientTypeProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.stringProvider = stringProvider;
    this.clientTypeProvider = clientTypeProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public RoomEnvStatisticsManager get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8406);
    if (result.isSupported) {
      return (RoomEnvStatisticsManager) result.result;
    }
    // A new RoomEnvStatisticsManager is constructed on every call unless a patch supplies the
    // result.
    return newInstance(stringProvider.get(), clientTypeProvider.get(), playStatusHandlerProvider.get());
  }

  public static RoomEnvStatisticsManager_Factory create(Provider<String> stringProvider,
      Provider<ClientType> clientTypeProvider, Provider<PlayStatusHandler> playStatusHandlerProvider) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{stringProvider, clientTypeProvider, playStatusHandlerProvider}, null,
        changeQuickRedirect, true, 8407);
    if (result.isSupported) {
      return (RoomEnvStatisticsManager_Factory) result.result;
    }
    return new RoomEnvStatisticsManager_Factory(stringProvider, clientTypeProvider, playStatusHandlerProvider);
  }

  /**
   * The static construction path that get uses; callers who already hold plain values can call it
   * directly and skip the providers.
   */
  public static RoomEnvStatisticsManager newInstance(String roomId, ClientType clientType,
      PlayStatusHandler playStatusHandler) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, clientType, playStatusHandler}, null,
        changeQuickRedirect, true, 8408);
    if (result.isSupported) {
      return (RoomEnvStatisticsManager) result.result;
    }
    return new RoomEnvStatisticsManager(roomId, clientType, playStatusHandler);
  }
}
