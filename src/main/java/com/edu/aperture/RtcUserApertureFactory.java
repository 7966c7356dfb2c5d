/*
 * Builds ApertureControllerImpl objects for Dagger from an IRtcManager and an IUserInfoManager.
 * get() forwards to provide(), which reads both providers and passes the values to the static
 * create(). newFactory() builds the factory from the two providers. Before its normal body, each
 * method offers the call to the Robust PatchProxy and returns a supported patch result instead.
 */
package com.edu.aperture;

import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RtcUserApertureFactory implements dagger.internal.Factory {
  /**
   * Static redirect hook shared by all instances of this factory.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<IRtcManager> rtcManagerProvider;

  private final javax.inject.Provider<IUserInfoManager> userInfoManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public RtcUserApertureFactory(javax.inject.Provider<IRtcManager> rtcManagerProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider) {
    this.rtcManagerProvider = rtcManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  public ApertureControllerImpl provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 129);
    if (proxy.isSupported) {
      return (ApertureControllerImpl) proxy.result;
    }
    // The argument order matches create(), with the RTC manager first and the user info manager
    // second. Each call yields a new controller.
    return create(rtcManagerProvider.get(), userInfoManagerProvider.get());
  }

  public static RtcUserApertureFactory newFactory(javax.inject.Provider<IRtcManager> rtcManagerProvider,
      javax.inject.Provider<IUserInfoManager> userInfoManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rtcManagerProvider, userInfoManagerProvider}, null, patchRedirect, true, 130);
    if (proxy.isSupported) {
      return (RtcUserApertureFactory) proxy.result;
    }
    return new RtcUserApertureFactory(rtcManagerProvider, userInfoManagerProvider);
  }

  public static ApertureControllerImpl create(IRtcManager rtcManager,
      IUserInfoManager userInfoManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rtcManager, userInfoManager}, null, patchRedirect, true, 131);
    if (proxy.isSupported) {
      return (ApertureControllerImpl) proxy.result;
    }
    return new ApertureControllerImpl(rtcManager, userInfoManager);
  }
}
