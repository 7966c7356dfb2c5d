/*
 * Produces PlaybackCoursewareManagerImpl objects in three steps. First, the constructor receives a
 * room id string, a PlayStatusHandler and a RoomManager. Next, the five fields shared with
 * BaseCoursewareManagerImpl are set through its members injector. Last, the MessageProvider field
 * is set through PlaybackCoursewareManagerImpl_MembersInjector. Nine providers are stored when the
 * factory is created and read again on every get. create, createInstance and newInstance each call
 * PatchProxy.proxy first and return its result instead of running their bodies when isSupported is
 * true.
 */
package com.edu.classroom.courseware;

import dagger.internal.Factory;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.courseware.repo.CoursewareRepo;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageProvider;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackCoursewareManagerImpl_Factory implements Factory {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> stringProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<CoursewareRepo> coursewareRepoProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<IAuthorizeManager> authorizeManagerProvider;

  /**
   * Supplies the one dependency set through PlaybackCoursewareManagerImpl_MembersInjector rather
   * than through the base injector.
   */
  private final Provider<MessageProvider> messageProviderProvider;

  public PlaybackCoursewareManagerImpl_Factory(Provider<String> stringProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<CoursewareRepo> coursewareRepoProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider,
      Provider<MessageProvider> messageProviderProvider) {
    this.stringProvider = stringProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.coursewareRepoProvider = coursewareRepoProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
    this.messageProviderProvider = messageProviderProvider;
  }

  /**
   * createInstance returns PlaybackCoursewareManagerImpl, but this override widens the result to
   * Object because Factory is implemented without a type argument.
   */
  @Override
  public Object get() {
    return createInstance();
  }

  /**
   * When PatchProxy reports the call as supported, none of the nine providers are read.
   */
  public PlaybackCoursewareManagerImpl createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4514);
    if (result.isSupported) {
      return (PlaybackCoursewareManagerImpl) result.result;
    }
    // Providers are read in argument order: the string, then the handler, then the room manager.
    // These three are the only values available to the constructor, because every other dependency
    // is assigned afterwards.
    PlaybackCoursewareManagerImpl instance = newInstance(stringProvider.get(), playStatusHandlerProvider.get(), roomManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectRepo(instance, coursewareRepoProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectPageManager(instance, pageManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectMessageDispatcher(instance, messageDispatcherProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectAuthorizeManager(instance, authorizeManagerProvider.get());
    // Runs after the base setters, so the message provider is the last field set before the
    // instance is returned.
    PlaybackCoursewareManagerImpl_MembersInjector.injectMessageProvider(instance, messageProviderProvider.get());
    return instance;
  }

  public static PlaybackCoursewareManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<RoomManager> roomManagerProvider, Provider<CoursewareRepo> coursewareRepoProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider,
      Provider<MessageProvider> messageProviderProvider) {
    // The nine providers are packed in parameter order; as with newInstance, this static call
    // passes a null receiver and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, playStatusHandlerProvider, roomManagerProvider, coursewareRepoProvider, pageManagerProvider, messageDispatcherProvider, userInfoManagerProvider, authorizeManagerProvider, messageProviderProvider}, null, changeQuickRedirect,
        true, 4515);
    if (result.isSupported) {
      return (PlaybackCoursewareManagerImpl_Factory) result.result;
    }
    return new PlaybackCoursewareManagerImpl_Factory(stringProvider, playStatusHandlerProvider, roomManagerProvider, coursewareRepoProvider, pageManagerProvider, messageDispatcherProvider, userInfoManagerProvider, authorizeManagerProvider, messageProviderProvider);
  }

  /**
   * Builds a bare instance from the three constructor arguments. Callers using it directly must
   * run the base and playback setters themselves to get the injected fields.
   */
  public static PlaybackCoursewareManagerImpl newInstance(String roomId,
      PlayStatusHandler playStatusHandler, RoomManager roomManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, playStatusHandler, roomManager}, null, changeQuickRedirect, true, 4516);
    if (result.isSupported) {
      return (PlaybackCoursewareManagerImpl) result.result;
    }
    return new PlaybackCoursewareManagerImpl(roomId, playStatusHandler, roomManager);
  }
}
