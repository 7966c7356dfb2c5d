/*
 * Builds StudentPlaybackViewModel objects from eight providers: room manager, message dispatcher,
 * app log, SyncPlayerController, a String, aperture controller, room card manager and text answer
 * manager. The constructor stores them, get forwards to provide, provide reads each provider once
 * per call, and newInstance passes the values in that order to the view model constructor. create,
 * provide and newInstance each first hand the call to PatchProxy.proxy through the static
 * patchRedirect hook and return its result when isSupported is true.
 */
package com.edu.classroom.teach.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.IApertureController;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class StudentPlaybackViewModel_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  /**
   * The app log type is written fully qualified because it is not imported.
   */
  private final Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider;

  private final Provider<SyncPlayerController> syncPlayerControllerProvider;

  /**
   * Unqualified String, fifth in every parameter list; its value comes only from the provider
   * given at construction.
   */
  private final Provider<String> stringProvider;

  private final Provider<IApertureController> apertureControllerProvider;

  private final Provider<IRoomCardManager> roomCardManagerProvider;

  private final Provider<ITextAnswerManager> textAnswerManagerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory has no side effects
   * on its dependencies.
   */
  public StudentPlaybackViewModel_Factory(Provider<RoomManager> roomManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider,
      Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<String> stringProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IRoomCardManager> roomCardManagerProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.appLogProvider = appLogProvider;
    this.syncPlayerControllerProvider = syncPlayerControllerProvider;
    this.stringProvider = stringProvider;
    this.apertureControllerProvider = apertureControllerProvider;
    this.roomCardManagerProvider = roomCardManagerProvider;
    this.textAnswerManagerProvider = textAnswerManagerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * An intercepted call reads no provider. Otherwise the eight get calls run left to right as Java
   * evaluates arguments, from roomManagerProvider to textAnswerManagerProvider, and an exception
   * from one skips the rest.
   */
  public StudentPlaybackViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9402);
    if (result.isSupported) {
      return (StudentPlaybackViewModel) result.result;
    }
    return newInstance(roomManagerProvider.get(), messageDispatcherProvider.get(), appLogProvider.get(), syncPlayerControllerProvider.get(), stringProvider.get(), apertureControllerProvider.get(), roomCardManagerProvider.get(), textAnswerManagerProvider.get());
  }

  /**
   * Unlike the no-dependency factories, this create returns a new factory on each unintercepted
   * call rather than a shared instance.
   */
  public static StudentPlaybackViewModel_Factory create(Provider<RoomManager> roomManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider,
      Provider<SyncPlayerController> syncPlayerControllerProvider, Provider<String> stringProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IRoomCardManager> roomCardManagerProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, stringProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider}, null, patchRedirect, true, 9403);
    if (result.isSupported) {
      return (StudentPlaybackViewModel_Factory) result.result;
    }
    return new StudentPlaybackViewModel_Factory(roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, stringProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider);
  }

  /**
   * The same eight values go into the proxy array and the constructor call in matching order.
   */
  public static StudentPlaybackViewModel newInstance(RoomManager roomManager,
      MessageDispatcher messageDispatcher, com.edu.classroom.base.applog.IAppLog appLog,
      SyncPlayerController syncPlayerController, String string,
      IApertureController apertureController, IRoomCardManager roomCardManager,
      ITextAnswerManager textAnswerManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, messageDispatcher, appLog, syncPlayerController, string, apertureController, roomCardManager, textAnswerManager}, null, patchRedirect, true, 9404);
    if (result.isSupported) {
      return (StudentPlaybackViewModel) result.result;
    }
    // Returns a fresh view model each time; the factory keeps no reference to it.
    return new StudentPlaybackViewModel(roomManager, messageDispatcher, appLog, syncPlayerController, string, apertureController, roomCardManager, textAnswerManager);
  }
}
