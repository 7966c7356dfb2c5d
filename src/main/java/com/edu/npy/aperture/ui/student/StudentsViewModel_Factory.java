/*
 * Builds StudentsViewModel instances from seven providers: IRotateApertureFsmManager,
 * PlayStatusHandler, IApertureProvider, IApertureController, IMessageMergeManager,
 * IUserInfoManager and IFuncAuthManager. get hands off to provideStudentsViewModel, which resolves
 * all seven providers and passes their values to the static createStudentsViewModel, where the
 * view model is constructed. createFactory offers a static route to a new factory from the same
 * providers. Each of these three methods first lets PatchProxy, driven by the shared static
 * quickRedirect, supply a result, and runs its own body only when that result is not supported.
 */
package com.edu.npy.aperture.ui.student;

import dagger.internal.Factory;

import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class StudentsViewModel_Factory implements Factory {
  /**
   * quickRedirect is static, so whatever is set here affects every instance and every static
   * method of this class at once.
   */
  public static ChangeQuickRedirect quickRedirect;

  /**
   * The constructor stores these without checks; a null one surfaces only when
   * provideStudentsViewModel calls get on it.
   */
  private final Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final Provider<IApertureProvider> apertureProviderProvider;

  private final Provider<IApertureController> apertureControllerProvider;

  private final Provider<IMessageMergeManager> messageMergeManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<IFuncAuthManager> funcAuthManagerProvider;

  public StudentsViewModel_Factory(
      Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IMessageMergeManager> messageMergeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider, Provider<IFuncAuthManager> funcAuthManagerProvider) {
    this.rotateApertureFsmManagerProvider = rotateApertureFsmManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.apertureControllerProvider = apertureControllerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.funcAuthManagerProvider = funcAuthManagerProvider;
  }

  @Override
  public Object get() {
    // Factory is implemented raw, so the StudentsViewModel comes back typed as Object.
    return this.provideStudentsViewModel();
  }

  public StudentsViewModel provideStudentsViewModel() {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[0], this, quickRedirect, false, 12966);
    if (proxyResult.isSupported) {
      return (StudentsViewModel) proxyResult.result;
    }
    // Arguments are evaluated left to right, so the seven providers are asked in field order, and
    // none is asked at all if the patch check above returned.
    return createStudentsViewModel(rotateApertureFsmManagerProvider.get(), playStatusHandlerProvider.get(), apertureProviderProvider.get(), apertureControllerProvider.get(), messageMergeManagerProvider.get(), userInfoManagerProvider.get(), funcAuthManagerProvider.get());
  }

  public static StudentsViewModel_Factory createFactory(
      Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IApertureController> apertureControllerProvider,
      Provider<IMessageMergeManager> messageMergeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IFuncAuthManager> funcAuthManagerProvider) {
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{rotateApertureFsmManagerProvider, playStatusHandlerProvider, apertureProviderProvider, apertureControllerProvider, messageMergeManagerProvider, userInfoManagerProvider, funcAuthManagerProvider}, null, quickRedirect, true, 12967);
    if (proxyResult.isSupported) {
      return (StudentsViewModel_Factory) proxyResult.result;
    }
    return new StudentsViewModel_Factory(rotateApertureFsmManagerProvider, playStatusHandlerProvider, apertureProviderProvider, apertureControllerProvider, messageMergeManagerProvider, userInfoManagerProvider, funcAuthManagerProvider);
  }

  public static StudentsViewModel createStudentsViewModel(
      IRotateApertureFsmManager rotateApertureFsmManager,
      PlayStatusHandler playStatusHandler, IApertureProvider apertureProvider,
      IApertureController apertureController, IMessageMergeManager messageMergeManager,
      IUserInfoManager userInfoManager, IFuncAuthManager funcAuthManager) {
    // The resolved dependencies, not their providers, are handed to PatchProxy here, so a patch
    // sees the actual values.
    PatchProxyResult proxyResult = PatchProxy
        .proxy(new Object[]{rotateApertureFsmManager, playStatusHandler, apertureProvider, apertureController, messageMergeManager, userInfoManager, funcAuthManager}, null, quickRedirect, true, 12968);
    if (proxyResult.isSupported) {
      return (StudentsViewModel) proxyResult.result;
    }
    // Arguments are positional and follow the parameter order above; a reorder of the
    // StudentsViewModel constructor must be mirrored here.
    return new StudentsViewModel(rotateApertureFsmManager, playStatusHandler, apertureProvider, apertureController, messageMergeManager, userInfoManager, funcAuthManager);
  }
}
