/*
 * Writes RoomCardManagerImpl's dependency fields directly, one static setter per field, eight in
 * all. RoomCardManagerImpl_Factory calls these setters right after constructing a manager, in the
 * order they are declared here. The setters assign fields directly, which compiles only because
 * this class shares the com.edu.classroom.card package with RoomCardManagerImpl and those fields
 * are not private.
 */
package com.edu.classroom.card;

import dagger.MembersInjector;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.applog.IAppLog;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.statistics.IRoomEnvStatisticsManager;

import edu.drariza.common.ClientType;

/**
 * Implements Dagger's MembersInjector contract, so injectMembers() can be handed a manager that is
 * already built.
 */
public final class RoomCardManagerImpl_MembersInjector implements MembersInjector<RoomCardManagerImpl> {
  @Override
  public void injectMembers(RoomCardManagerImpl instance) {
    setMessageDispatcher(instance, instance.messageDispatcher);
    setRoomManager(instance, instance.roomManager);
    setAppLog(instance, instance.appLog);
    setPlayStatusHandler(instance, instance.playStatusHandler);
    setRoomEnvStatisticsManager(instance, instance.roomEnvStatisticsManager);
    setClientType(instance, instance.clientType);
    setValidStreamManager(instance, instance.validStreamManager);
    setApertureController(instance, instance.apertureController);
  }

  /**
   * None of the setters checks its argument, so a null value replaces whatever the field held;
   * calling a setter again simply overwrites the earlier value.
   */
  public static void setMessageDispatcher(RoomCardManagerImpl instance,
      MessageDispatcher messageDispatcher) {
    instance.messageDispatcher = messageDispatcher;
  }

  /**
   * Each setter is static and keeps no state, so it can be called on any manager instance from any
   * class.
   */
  public static void setRoomManager(RoomCardManagerImpl instance, RoomManager roomManager) {
    instance.roomManager = roomManager;
  }

  public static void setAppLog(RoomCardManagerImpl instance, IAppLog appLog) {
    instance.appLog = appLog;
  }

  public static void setPlayStatusHandler(RoomCardManagerImpl instance,
      PlayStatusHandler playStatusHandler) {
    instance.playStatusHandler = playStatusHandler;
  }

  public static void setRoomEnvStatisticsManager(RoomCardManagerImpl instance,
      IRoomEnvStatisticsManager roomEnvStatisticsManager) {
    instance.roomEnvStatisticsManager = roomEnvStatisticsManager;
  }

  public static void setClientType(RoomCardManagerImpl instance, ClientType clientType) {
    instance.clientType = clientType;
  }

  public static void setValidStreamManager(RoomCardManagerImpl instance,
      IValidStreamManager validStreamManager) {
    instance.validStreamManager = validStreamManager;
  }

  public static void setApertureController(RoomCardManagerImpl instance,
      IApertureController apertureController) {
    instance.apertureController = apertureController;
  }
}
