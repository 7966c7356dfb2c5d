package com.edu.classroom.teach.viewmodel;

import c.a.d_2;

import com.edu.classroom.IApertureController;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.playback.SyncPlayerController;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.a.a_2;

/**
 * Playback counterpart with eight dependencies, including a SyncPlayerController. The factory only
 * stores the holders and reads them when provide() runs.
 */
public final class StudentPlaybackViewModel_Factory implements d_2 {
  public static ChangeQuickRedirect patchRedirect;

  private final a_2<RoomManager> roomManagerProvider;

  private final a_2<MessageDispatcher> messageDispatcherProvider;

  private final a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider;

  private final a_2<SyncPlayerController> syncPlayerControllerProvider;

  private final a_2<String> stringProvider;

  private final a_2<IApertureController> apertureControllerProvider;

  private final a_2<IRoomCardManager> roomCardManagerProvider;

  private final a_2<ITextAnswerManager> textAnswerManagerProvider;

  /**
   * Parameter order matches create(), newInstance() and the StudentPlaybackViewModel constructor.
   * Here the String sits fifth, not sixth as in the live factory.
   */
  public StudentPlaybackViewModel_Factory(a_2<RoomManager> roomManagerProvider,
      a_2<MessageDispatcher> messageDispatcherProvider,
      a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider,
      a_2<SyncPlayerController> syncPlayerControllerProvider, a_2<String> stringProvider,
      a_2<IApertureController> apertureControllerProvider,
      a_2<IRoomCardManager> roomCardManagerProvider,
      a_2<ITextAnswerManager> textAnswerManagerProvider) {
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

  public StudentPlaybackViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9402);
    if (result.isSupported) {
      return (StudentPlaybackViewModel) result.result;
    }
    // All eight get() calls happen on each invocation, evaluated left to right before the view
    // model is constructed. An exception from any holder aborts the remaining calls.
    return newInstance(roomManagerProvider.get(), messageDispatcherProvider.get(), appLogProvider.get(), syncPlayerControllerProvider.get(), stringProvider.get(), apertureControllerProvider.get(), roomCardManagerProvider.get(), textAnswerManagerProvider.get());
  }

  public static StudentPlaybackViewModel_Factory create(a_2<RoomManager> roomManagerProvider,
      a_2<MessageDispatcher> messageDispatcherProvider,
      a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider,
      a_2<SyncPlayerController> syncPlayerControllerProvider, a_2<String> stringProvider,
      a_2<IApertureController> apertureControllerProvider,
      a_2<IRoomCardManager> roomCardManagerProvider,
      a_2<ITextAnswerManager> textAnswerManagerProvider) {
    // This is static, so it passes null and true. The array lists the arguments in parameter order
    // for the patch to read by position.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, stringProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider}, null, patchRedirect, true, 9403);
    if (result.isSupported) {
      return (StudentPlaybackViewModel_Factory) result.result;
    }
    return new StudentPlaybackViewModel_Factory(roomManagerProvider, messageDispatcherProvider, appLogProvider, syncPlayerControllerProvider, stringProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider);
  }

  public static StudentPlaybackViewModel newInstance(RoomManager roomManager,
      MessageDispatcher messageDispatcher, com.edu.classroom.base.applog.IAppLog appLog,
      SyncPlayerController syncPlayerController, String string,
      IApertureController apertureController, IRoomCardManager roomCardManager,
      ITextAnswerManager textAnswerManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, messageDispatcher, appLog, syncPlayerController, string, apertureController, roomCardManager, textAnswerManager}, null, patchRedirect, true, 9404);
    if (result.isSupported) {
      return (StudentPlaybackViewModel) result.result;
    }
    // Reached only when the patch lookup is not supported. It constructs a new view model on every
    // call.
    return new StudentPlaybackViewModel(roomManager, messageDispatcher, appLog, syncPlayerController, string, apertureController, roomCardManager, textAnswerManager);
  }
}
