/*
 * Builds RtcQualityViewHolder_Factory objects from an IUserInfoManager provider: get and
 * provideRtcQualityViewHolder resolve the manager and pass it to createRtcQualityViewHolder. Both
 * building steps first ask PatchProxy, through the shared static quickRedirect, for a replacement
 * result and return it when it is marked supported.
 */
package com.edu.npy.aperture.ui;

import dagger.internal.Factory;

import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class RtcQualityViewHolder_Factory_Factory implements Factory {
  public static ChangeQuickRedirect quickRedirect;

  private Provider<IUserInfoManager> userInfoManagerProvider;

  public RtcQualityViewHolder_Factory_Factory(Provider<IUserInfoManager> userInfoManagerProvider) {
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  /**
   * Factory is implemented raw here, so get returns Object and callers must cast to
   * RtcQualityViewHolder_Factory.
   */
  @Override
  public Object get() {
    return this.provideRtcQualityViewHolder();
  }

  public RtcQualityViewHolder_Factory provideRtcQualityViewHolder() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, quickRedirect, false, 12665);
    if (proxyResult.isSupported) {
      return (RtcQualityViewHolder_Factory) proxyResult.result;
    }
    // The provider is consulted only when the patch check above did not return early.
    return createRtcQualityViewHolder(userInfoManagerProvider.get());
  }

  public static RtcQualityViewHolder_Factory createRtcQualityViewHolder(
      IUserInfoManager userInfoManager) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{userInfoManager}, null, quickRedirect, true, 12667);
    if (proxyResult.isSupported) {
      return (RtcQualityViewHolder_Factory) proxyResult.result;
    }
    return new RtcQualityViewHolder_Factory(userInfoManager);
  }
}
