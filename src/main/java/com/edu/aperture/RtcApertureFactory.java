/*
 * Produces StreamAperture objects from an IRtcManager for Dagger. get() goes through provide(),
 * which reads the provider and calls the static create(). newFactory() wraps a provider, and every
 * method lets the Robust PatchProxy return a patched result before it runs its own body.
 */
package com.edu.aperture;

import com.edu.classroom.rtc.api.IRtcManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RtcApertureFactory implements dagger.internal.Factory {
  /**
   * Static hook read by every method.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<IRtcManager> rtcManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public RtcApertureFactory(javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    this.rtcManagerProvider = rtcManagerProvider;
  }

  public StreamAperture provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 394);
    if (proxy.isSupported) {
      return (StreamAperture) proxy.result;
    }
    // A fresh StreamAperture is constructed on each call around the current provider value.
    return create(rtcManagerProvider.get());
  }

  public static RtcApertureFactory newFactory(javax.inject.Provider<IRtcManager> rtcManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rtcManagerProvider}, null, patchRedirect, true, 395);
    if (proxy.isSupported) {
      return (RtcApertureFactory) proxy.result;
    }
    return new RtcApertureFactory(rtcManagerProvider);
  }

  public static StreamAperture create(IRtcManager rtcManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rtcManager}, null, patchRedirect, true, 396);
    if (proxy.isSupported) {
      return (StreamAperture) proxy.result;
    }
    return new StreamAperture(rtcManager);
  }
}
