/*
 * Supplies a Pair<Integer, ViewHolderFactory> by passing an IUserInfoManager from the stored
 * provider to StudentsModule.Companion.provideRtcStudentViewHolderFactory. get() runs the instance
 * method, which calls the static one. Each of them first checks PatchProxy under changeRedirect
 * and returns a registered replacement result in place of its own body.
 */
package com.edu.npy.aperture.ui.student.di;

import com.android.clivia.ViewHolderFactory;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Pair;

public final class StudentsModule_Companion_ProvideRtcStudentViewHolderFactoryFactory implements Factory<Pair<Integer, ViewHolderFactory>> {
  /**
   * The no-argument constructor leaves this null, and this class has no create method. An instance
   * whose get() can read it must come from the one-argument constructor.
   */
  private Provider<IUserInfoManager> userInfoManagerProvider;

  public StudentsModule_Companion_ProvideRtcStudentViewHolderFactoryFactory() {
  }

  public StudentsModule_Companion_ProvideRtcStudentViewHolderFactoryFactory(
      Provider<IUserInfoManager> userInfoManagerProvider) {
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public Pair<Integer, ViewHolderFactory> get() {
    return provideRtcStudentViewHolderFactory();
  }

  public Pair<Integer, ViewHolderFactory> provideRtcStudentViewHolderFactory() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 13038);
    if (result.isSupported) {
      return (Pair<Integer, ViewHolderFactory>) result.result;
    }
    return provideRtcStudentViewHolderFactory(userInfoManagerProvider.get());
  }

  public static ChangeQuickRedirect changeRedirect;

  public static Pair<Integer, ViewHolderFactory> provideRtcStudentViewHolderFactory(
      IUserInfoManager userInfoManager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfoManager}, null, changeRedirect, true, 13040);
    if (result.isSupported) {
      return (Pair<Integer, ViewHolderFactory>) result.result;
    }
    // A null from the companion method becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        StudentsModule.Companion.provideRtcStudentViewHolderFactory(userInfoManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
