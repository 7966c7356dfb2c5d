/*
 * Builds CoursewareCameraImpl objects from five providers. The string and the message dispatcher
 * go to the constructor; the user info, RTC and take-photo managers are then set on fields through
 * CoursewareCameraImpl_MembersInjector. create and the constructor only store the providers, and
 * nothing is resolved until get, which calls createInstance. Both createInstance and newInstance
 * first call PatchProxy.proxy, and when its result reports isSupported, that result is returned in
 * place of the normal path.
 */
package com.edu.classroom.courseware;

import dagger.internal.Factory;

import com.edu.classroom.courseware.api.ITakePhotoManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class CoursewareCameraImpl_Factory implements Factory {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The providers are held rather than their values, so each createInstance call asks every
   * provider again.
   */
  private Provider<String> stringProvider;

  private Provider<MessageDispatcher> dispatcherProvider;

  private Provider<IUserInfoManager> userInfoManagerProvider;

  private Provider<IRtcManager> rtcManagerProvider;

  private Provider<ITakePhotoManager> takePhotoManagerProvider;

  public CoursewareCameraImpl_Factory(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IRtcManager> rtcManagerProvider, Provider<ITakePhotoManager> takePhotoManagerProvider) {
    this.stringProvider = stringProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.rtcManagerProvider = rtcManagerProvider;
    this.takePhotoManagerProvider = takePhotoManagerProvider;
  }

  public static CoursewareCameraImpl_Factory create(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IRtcManager> rtcManagerProvider, Provider<ITakePhotoManager> takePhotoManagerProvider) {
    return new CoursewareCameraImpl_Factory(stringProvider, dispatcherProvider, userInfoManagerProvider,
        rtcManagerProvider, takePhotoManagerProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public CoursewareCameraImpl createInstance() {
    // The argument array is empty because createInstance takes none. Instance methods here pass
    // this and false, while the static newInstance passes null and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4442);
    if (result.isSupported) {
      return (CoursewareCameraImpl) result.result;
    }
    // Constructor arguments are resolved first, and the three manager fields are set only after
    // the object exists, so CoursewareCameraImpl's constructor cannot rely on them.
    CoursewareCameraImpl instance = newInstance(stringProvider.get(), dispatcherProvider.get());
    CoursewareCameraImpl_MembersInjector.injectUserInfoManager(instance, userInfoManagerProvider.get());
    CoursewareCameraImpl_MembersInjector.injectRtcManager(instance, rtcManagerProvider.get());
    CoursewareCameraImpl_MembersInjector.injectTakePhotoManager(instance, takePhotoManagerProvider.get());
    return instance;
  }

  public static CoursewareCameraImpl newInstance(String targetUid, MessageDispatcher dispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{targetUid, dispatcher}, null, changeQuickRedirect, true, 4444);
    if (result.isSupported) {
      return (CoursewareCameraImpl) result.result;
    }
    return new CoursewareCameraImpl(targetUid, dispatcher);
  }
}
