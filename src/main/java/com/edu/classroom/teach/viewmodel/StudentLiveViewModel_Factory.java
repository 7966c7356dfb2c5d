package com.edu.classroom.teach.viewmodel;

import c.a.d_2;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.tools.handup.manager.HandUpManager;
import com.edu.classroom.tools.stopwatch.IStopwatchManager;
import com.edu.npy.answer.ui.manager.ITextAnswerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.a.a_2;

/**
 * Builds a StudentLiveViewModel from twelve dependency holders. The holders are stored as given
 * and read only when provide() runs, so nothing is resolved at construction time.
 */
public final class StudentLiveViewModel_Factory implements d_2 {
  public static ChangeQuickRedirect patchRedirect;

  private final a_2<RoomManager> roomManagerProvider;

  private final a_2<HandUpManager> handUpManagerProvider;

  private final a_2<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider;

  private final a_2<IApertureProvider> apertureProviderProvider;

  private final a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider;

  /**
   * This is the only String dependency. Its get() result goes straight to the view model's sixth
   * constructor argument.
   */
  private final a_2<String> stringProvider;

  private final a_2<MessageDispatcher> messageDispatcherProvider;

  private final a_2<IApertureController> apertureControllerProvider;

  private final a_2<IRoomCardManager> roomCardManagerProvider;

  private final a_2<ITextAnswerManager> textAnswerManagerProvider;

  private final a_2<PageManager> pageManagerProvider;

  private final a_2<IStopwatchManager> stopwatchManagerProvider;

  /**
   * This constructor, create() and newInstance() all use the same twelve-slot order. That order
   * must match the StudentLiveViewModel constructor, because newInstance() passes arguments by
   * position.
   */
  public StudentLiveViewModel_Factory(a_2<RoomManager> roomManagerProvider,
      a_2<HandUpManager> handUpManagerProvider,
      a_2<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider,
      a_2<IApertureProvider> apertureProviderProvider,
      a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider, a_2<String> stringProvider,
      a_2<MessageDispatcher> messageDispatcherProvider,
      a_2<IApertureController> apertureControllerProvider,
      a_2<IRoomCardManager> roomCardManagerProvider,
      a_2<ITextAnswerManager> textAnswerManagerProvider, a_2<PageManager> pageManagerProvider,
      a_2<IStopwatchManager> stopwatchManagerProvider) {
    this.roomManagerProvider = roomManagerProvider;
    this.handUpManagerProvider = handUpManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.appLogProvider = appLogProvider;
    this.stringProvider = stringProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.apertureControllerProvider = apertureControllerProvider;
    this.roomCardManagerProvider = roomCardManagerProvider;
    this.textAnswerManagerProvider = textAnswerManagerProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.stopwatchManagerProvider = stopwatchManagerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * This is an instance method, so it passes this and false to the patch lookup.
   */
  public StudentLiveViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9385);
    if (result.isSupported) {
      return (StudentLiveViewModel) result.result;
    }
    // Every holder's get() is called on each provide(), evaluated left to right. A holder that
    // throws stops construction before the later holders are read.
    return newInstance(roomManagerProvider.get(), handUpManagerProvider.get(), userInfoManagerProvider.get(), apertureProviderProvider.get(), appLogProvider.get(), stringProvider.get(), messageDispatcherProvider.get(), apertureControllerProvider.get(), roomCardManagerProvider.get(), textAnswerManagerProvider.get(), pageManagerProvider.get(), stopwatchManagerProvider.get());
  }

  public static StudentLiveViewModel_Factory create(a_2<RoomManager> roomManagerProvider,
      a_2<HandUpManager> handUpManagerProvider,
      a_2<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider,
      a_2<IApertureProvider> apertureProviderProvider,
      a_2<com.edu.classroom.base.applog.IAppLog> appLogProvider, a_2<String> stringProvider,
      a_2<MessageDispatcher> messageDispatcherProvider,
      a_2<IApertureController> apertureControllerProvider,
      a_2<IRoomCardManager> roomCardManagerProvider,
      a_2<ITextAnswerManager> textAnswerManagerProvider, a_2<PageManager> pageManagerProvider,
      a_2<IStopwatchManager> stopwatchManagerProvider) {
    // The Object array mirrors the parameter list in order, and that is how a patch sees the
    // arguments. Keep it in step whenever a dependency is added or moved.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, handUpManagerProvider, userInfoManagerProvider, apertureProviderProvider, appLogProvider, stringProvider, messageDispatcherProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider, pageManagerProvider, stopwatchManagerProvider}, null, patchRedirect, true, 9386);
    if (result.isSupported) {
      return (StudentLiveViewModel_Factory) result.result;
    }
    return new StudentLiveViewModel_Factory(roomManagerProvider, handUpManagerProvider, userInfoManagerProvider, apertureProviderProvider, appLogProvider, stringProvider, messageDispatcherProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider, pageManagerProvider, stopwatchManagerProvider);
  }

  public static StudentLiveViewModel newInstance(RoomManager roomManager,
      HandUpManager handUpManager,
      com.edu.classroom.user.api.IUserInfoManager userInfoManager,
      IApertureProvider apertureProvider,
      com.edu.classroom.base.applog.IAppLog appLog, String string,
      MessageDispatcher messageDispatcher, IApertureController apertureController,
      IRoomCardManager roomCardManager, ITextAnswerManager textAnswerManager,
      PageManager pageManager, IStopwatchManager stopwatchManager) {
    // When no patch applies, a new view model is constructed on every call; nothing is cached
    // here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, handUpManager, userInfoManager, apertureProvider, appLog, string, messageDispatcher, apertureController, roomCardManager, textAnswerManager, pageManager, stopwatchManager}, null, patchRedirect, true, 9387);
    if (result.isSupported) {
      return (StudentLiveViewModel) result.result;
    }
    return new StudentLiveViewModel(roomManager, handUpManager, userInfoManager, apertureProvider, appLog, string, messageDispatcher, apertureController, roomCardManager, textAnswerManager, pageManager, stopwatchManager);
  }
}
