/*
 * Builds StudentLiveViewModel objects from twelve providers covering room, hand-up, user info,
 * aperture, app logging, a String, message dispatch, room cards, text answers, pages and a
 * stopwatch. The constructor and create take the providers in one fixed order, provide reads each
 * provider once per call, and newInstance passes the values to the view model constructor in that
 * same order. create, provide and newInstance each first call PatchProxy.proxy with the static
 * patchRedirect hook and return its result cast to their own type when isSupported is true.
 */
package com.edu.classroom.teach.viewmodel;

import dagger.internal.Factory;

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

import javax.inject.Provider;

public final class StudentLiveViewModel_Factory implements Factory {
  /**
   * Shared by every instance and by the static methods, so one assignment changes the behaviour of
   * all three proxied methods.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<HandUpManager> handUpManagerProvider;

  /**
   * Declared with a fully qualified name, as is appLogProvider, because neither type is imported.
   */
  private final Provider<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider;

  private final Provider<IApertureProvider> apertureProviderProvider;

  private final Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider;

  /**
   * A bare String with no qualifier, sixth in every parameter list; which String arrives depends
   * only on the provider passed in.
   */
  private final Provider<String> stringProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IApertureController> apertureControllerProvider;

  private final Provider<IRoomCardManager> roomCardManagerProvider;

  private final Provider<ITextAnswerManager> textAnswerManagerProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<IStopwatchManager> stopwatchManagerProvider;

  /**
   * Only stores the twelve providers; nothing is fetched until provide runs, so constructing the
   * factory triggers no provider.
   */
  public StudentLiveViewModel_Factory(Provider<RoomManager> roomManagerProvider,
      Provider<HandUpManager> handUpManagerProvider,
      Provider<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider, Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IRoomCardManager> roomCardManagerProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider, Provider<PageManager> pageManagerProvider,
      Provider<IStopwatchManager> stopwatchManagerProvider) {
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

  /**
   * get satisfies the Factory contract and simply returns provide's typed result as Object.
   */
  @Override
  public Object get() {
    return provide();
  }

  /**
   * When the proxy intercepts, none of the twelve providers is read. Otherwise Java evaluates the
   * arguments left to right, so roomManagerProvider is queried first and stopwatchManagerProvider
   * last. A provider that throws stops the call before later ones run.
   */
  public StudentLiveViewModel provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9385);
    if (result.isSupported) {
      return (StudentLiveViewModel) result.result;
    }
    return newInstance(roomManagerProvider.get(), handUpManagerProvider.get(), userInfoManagerProvider.get(), apertureProviderProvider.get(), appLogProvider.get(), stringProvider.get(), messageDispatcherProvider.get(), apertureControllerProvider.get(), roomCardManagerProvider.get(), textAnswerManagerProvider.get(), pageManagerProvider.get(), stopwatchManagerProvider.get());
  }

  /**
   * Same pattern as provide but for the factory itself: the twelve providers go into the proxy
   * array and the constructor in identical order.
   */
  public static StudentLiveViewModel_Factory create(Provider<RoomManager> roomManagerProvider,
      Provider<HandUpManager> handUpManagerProvider,
      Provider<com.edu.classroom.user.api.IUserInfoManager> userInfoManagerProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<com.edu.classroom.base.applog.IAppLog> appLogProvider, Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IRoomCardManager> roomCardManagerProvider,
      Provider<ITextAnswerManager> textAnswerManagerProvider, Provider<PageManager> pageManagerProvider,
      Provider<IStopwatchManager> stopwatchManagerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManagerProvider, handUpManagerProvider, userInfoManagerProvider, apertureProviderProvider, appLogProvider, stringProvider, messageDispatcherProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider, pageManagerProvider, stopwatchManagerProvider}, null, patchRedirect, true, 9386);
    if (result.isSupported) {
      return (StudentLiveViewModel_Factory) result.result;
    }
    return new StudentLiveViewModel_Factory(roomManagerProvider, handUpManagerProvider, userInfoManagerProvider, apertureProviderProvider, appLogProvider, stringProvider, messageDispatcherProvider, apertureControllerProvider, roomCardManagerProvider, textAnswerManagerProvider, pageManagerProvider, stopwatchManagerProvider);
  }

  /**
   * The proxy array lists the twelve arguments in the same order as the constructor call below, so
   * a patch sees them at the same positions.
   */
  public static StudentLiveViewModel newInstance(RoomManager roomManager,
      HandUpManager handUpManager,
      com.edu.classroom.user.api.IUserInfoManager userInfoManager,
      IApertureProvider apertureProvider,
      com.edu.classroom.base.applog.IAppLog appLog, String string,
      MessageDispatcher messageDispatcher, IApertureController apertureController,
      IRoomCardManager roomCardManager, ITextAnswerManager textAnswerManager,
      PageManager pageManager, IStopwatchManager stopwatchManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomManager, handUpManager, userInfoManager, apertureProvider, appLog, string, messageDispatcher, apertureController, roomCardManager, textAnswerManager, pageManager, stopwatchManager}, null, patchRedirect, true, 9387);
    if (result.isSupported) {
      return (StudentLiveViewModel) result.result;
    }
    // A new view model is built on every unintercepted call; nothing here caches it.
    return new StudentLiveViewModel(roomManager, handUpManager, userInfoManager, apertureProvider, appLog, string, messageDispatcher, apertureController, roomCardManager, textAnswerManager, pageManager, stopwatchManager);
  }
}
