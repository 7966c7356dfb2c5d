/*
 * Produces LiveCoursewareManagerImpl objects. A room id string and a RoomManager are passed to the
 * constructor, and then the five dependencies the class shares with BaseCoursewareManagerImpl are
 * assigned through BaseCoursewareManagerImpl_MembersInjector. The seven providers are captured
 * once at construction and read again on every get. create, createInstance and newInstance each
 * call PatchProxy.proxy first and, when isSupported is set, return its result and skip the normal
 * body. No field injections are added beyond the base ones, which matches the empty
 * LiveCoursewareManagerImpl_MembersInjector.
 */
package com.edu.classroom.courseware;

import dagger.internal.Factory;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.courseware.repo.CoursewareRepo;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveCoursewareManagerImpl_Factory implements Factory {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Supplies the roomId constructor argument. It is typed only as String, so whatever String
   * binding the graph provides is used here.
   */
  private final Provider<String> stringProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<CoursewareRepo> coursewareRepoProvider;

  private final Provider<PageManager> pageManagerProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<IAuthorizeManager> authorizeManagerProvider;

  public LiveCoursewareManagerImpl_Factory(Provider<String> stringProvider,
      Provider<RoomManager> roomManagerProvider, Provider<CoursewareRepo> coursewareRepoProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider) {
    this.stringProvider = stringProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.coursewareRepoProvider = coursewareRepoProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.authorizeManagerProvider = authorizeManagerProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public LiveCoursewareManagerImpl createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4473);
    if (result.isSupported) {
      return (LiveCoursewareManagerImpl) result.result;
    }
    // Construction comes before injection, so the five base fields are still unset while
    // LiveCoursewareManagerImpl's constructor runs.
    LiveCoursewareManagerImpl instance = newInstance(stringProvider.get(), roomManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectRepo(instance, coursewareRepoProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectPageManager(instance, pageManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectMessageDispatcher(instance, messageDispatcherProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    BaseCoursewareManagerImpl_MembersInjector.injectAuthorizeManager(instance, authorizeManagerProvider.get());
    return instance;
  }

  public static LiveCoursewareManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<RoomManager> roomManagerProvider, Provider<CoursewareRepo> coursewareRepoProvider,
      Provider<PageManager> pageManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IAuthorizeManager> authorizeManagerProvider) {
    // The provider arguments are packed into the array in parameter order. The static methods pass
    // a null receiver and true, while createInstance passes this and false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, roomManagerProvider, coursewareRepoProvider, pageManagerProvider, messageDispatcherProvider, userInfoManagerProvider, authorizeManagerProvider}, null, changeQuickRedirect, true, 4474);
    if (result.isSupported) {
      return (LiveCoursewareManagerImpl_Factory) result.result;
    }
    return new LiveCoursewareManagerImpl_Factory(stringProvider, roomManagerProvider, coursewareRepoProvider, pageManagerProvider, messageDispatcherProvider, userInfoManagerProvider, authorizeManagerProvider);
  }

  /**
   * Takes only the two constructor arguments. An instance built here directly has none of the base
   * fields set until the BaseCoursewareManagerImpl_MembersInjector setters are called on it.
   */
  public static LiveCoursewareManagerImpl newInstance(String roomId, RoomManager roomManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId, roomManager}, null, changeQuickRedirect, true, 4475);
    if (result.isSupported) {
      return (LiveCoursewareManagerImpl) result.result;
    }
    return new LiveCoursewareManagerImpl(roomId, roomManager);
  }
}
