/*
 * Produces RtcStudentViewHolder_Factory objects: get calls provideRtcStudentViewHolder, which
 * reads the IUserInfoManager provider and passes its value to the static
 * createRtcStudentViewHolder. Both steps check PatchProxy first, using the static quickRedirect
 * shared by all instances, and return its result in place of their own when it is supported.
 */
package com.edu.npy.aperture.ui.student;

import dagger.internal.Factory;

import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class RtcStudentViewHolder_Factory_Factory implements
    Factory {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Set only in the constructor; a null provider fails when provideRtcStudentViewHolder calls get
   * on it.
   */
  private Provider<IUserInfoManager> userInfoManagerProvider;

  public RtcStudentViewHolder_Factory_Factory(Provider<IUserInfoManager> userInfoManagerProvider) {
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public Object get() {
    return this.provideRtcStudentViewHolder();
  }

  public RtcStudentViewHolder_Factory provideRtcStudentViewHolder() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, quickRedirect, false, 12791);
    if (proxyResult.isSupported) {
      return (RtcStudentViewHolder_Factory) proxyResult.result;
    }
    return createRtcStudentViewHolder(userInfoManagerProvider.get());
  }

  public static RtcStudentViewHolder_Factory createRtcStudentViewHolder(
      IUserInfoManager userInfoManager) {
    // Static, so null goes to PatchProxy as the receiver.
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{userInfoManager}, null, quickRedirect, true, 12793);
    if (proxyResult.isSupported) {
      return (RtcStudentViewHolder_Factory) proxyResult.result;
    }
    return new RtcStudentViewHolder_Factory(userInfoManager);
  }
}
