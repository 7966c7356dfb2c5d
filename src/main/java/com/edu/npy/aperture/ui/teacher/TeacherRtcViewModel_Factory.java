/*
 * Builds TeacherRtcViewModel instances for injection in two stages. Seven dependencies go into the
 * constructor through newInstance, and then two more are written into fields through
 * TeacherRtcViewModel_MembersInjector. The nine providers are fixed at construction, and each
 * get() asks every one of them once and builds a new view model. create, createTeacherRtcViewModel
 * and newInstance each consult PatchProxy with changeRedirect first and return a registered
 * replacement result when one is supported.
 */
package com.edu.npy.aperture.ui.teacher;

import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IRotateApertureFsmManager;
import com.edu.classroom.ITeacherFsmManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherRtcViewModel_Factory implements Factory<TeacherRtcViewModel> {
  private final Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  private final Provider<ITeacherFsmManager> teacherFsmManagerProvider;

  private final Provider<IMessageMergeManager> messageMergeManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  private final Provider<IPrivateChatProvider> privateChatProviderProvider;

  private final Provider<IApertureProvider> apertureProviderProvider;

  /**
   * A second IApertureProvider source, separate from apertureProviderProvider. That one feeds the
   * constructor, while this one feeds the field written after construction.
   */
  private final Provider<IApertureProvider> injectedApertureProviderProvider;

  private final Provider<IValidStreamManager> validStreamManagerProvider;

  /**
   * Only stores the providers; none of them is invoked until a view model is requested.
   */
  public TeacherRtcViewModel_Factory(
      Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ITeacherFsmManager> teacherFsmManagerProvider,
      Provider<IMessageMergeManager> messageMergeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IPrivateChatProvider> privateChatProviderProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IApertureProvider> injectedApertureProviderProvider,
      Provider<IValidStreamManager> validStreamManagerProvider) {
    this.rotateApertureFsmManagerProvider = rotateApertureFsmManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
    this.teacherFsmManagerProvider = teacherFsmManagerProvider;
    this.messageMergeManagerProvider = messageMergeManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
    this.privateChatProviderProvider = privateChatProviderProvider;
    this.apertureProviderProvider = apertureProviderProvider;
    this.injectedApertureProviderProvider = injectedApertureProviderProvider;
    this.validStreamManagerProvider = validStreamManagerProvider;
  }

  /**
   * Delegates entirely to createTeacherRtcViewModel, so the patch check and the injection order
   * live there.
   */
  @Override
  public TeacherRtcViewModel get() {
    return createTeacherRtcViewModel();
  }

  public static ChangeQuickRedirect changeRedirect;

  /**
   * A supported patch result is returned as is, so neither field injection below runs on that
   * path.
   */
  public TeacherRtcViewModel createTeacherRtcViewModel() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 13188);
    if (result.isSupported) {
      return (TeacherRtcViewModel) result.result;
    }
    // Each provider is asked once per call. Whether that yields a new or a shared object depends
    // on how the provider was bound.
    TeacherRtcViewModel instance =
        newInstance(
            rotateApertureFsmManagerProvider.get(),
            roomManagerProvider.get(),
            teacherFsmManagerProvider.get(),
            messageMergeManagerProvider.get(),
            userInfoManagerProvider.get(),
            privateChatProviderProvider.get(),
            apertureProviderProvider.get());
    // Field injection runs only after the constructor returns, so these two fields are not yet
    // injected while the constructor body runs. The aperture provider is fetched again from a
    // separate provider, so the constructor argument and this field need not be the same object.
    TeacherRtcViewModel_MembersInjector.injectApertureProvider(
        instance, injectedApertureProviderProvider.get());
    TeacherRtcViewModel_MembersInjector.injectValidStreamManager(
        instance, validStreamManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the nine providers without calling any of them; nothing is
   * resolved until get().
   */
  public static TeacherRtcViewModel_Factory create(
      Provider<IRotateApertureFsmManager> rotateApertureFsmManagerProvider,
      Provider<RoomManager> roomManagerProvider,
      Provider<ITeacherFsmManager> teacherFsmManagerProvider,
      Provider<IMessageMergeManager> messageMergeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider,
      Provider<IPrivateChatProvider> privateChatProviderProvider,
      Provider<IApertureProvider> apertureProviderProvider,
      Provider<IApertureProvider> injectedApertureProviderProvider,
      Provider<IValidStreamManager> validStreamManagerProvider) {
    // The arguments go to PatchProxy in parameter order, with a null receiver because the method
    // is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rotateApertureFsmManagerProvider, roomManagerProvider,
        teacherFsmManagerProvider, messageMergeManagerProvider, userInfoManagerProvider, privateChatProviderProvider,
        apertureProviderProvider, injectedApertureProviderProvider, validStreamManagerProvider}, null, changeRedirect,
        true, 13189);
    if (result.isSupported) {
      return (TeacherRtcViewModel_Factory) result.result;
    }
    return new TeacherRtcViewModel_Factory(
        rotateApertureFsmManagerProvider,
        roomManagerProvider,
        teacherFsmManagerProvider,
        messageMergeManagerProvider,
        userInfoManagerProvider,
        privateChatProviderProvider,
        apertureProviderProvider,
        injectedApertureProviderProvider,
        validStreamManagerProvider);
  }

  /**
   * Plain construction without field injection. An instance made here lacks the two injected
   * fields unless the caller applies TeacherRtcViewModel_MembersInjector afterwards.
   */
  public static TeacherRtcViewModel newInstance(
      IRotateApertureFsmManager rotateApertureFsmManager,
      RoomManager roomManager,
      ITeacherFsmManager teacherFsmManager,
      IMessageMergeManager messageMergeManager,
      IUserInfoManager userInfoManager,
      IPrivateChatProvider privateChatProvider,
      IApertureProvider apertureProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rotateApertureFsmManager, roomManager, teacherFsmManager,
        messageMergeManager, userInfoManager, privateChatProvider, apertureProvider}, null, changeRedirect, true, 13190);
    if (result.isSupported) {
      return (TeacherRtcViewModel) result.result;
    }
    return new TeacherRtcViewModel(
        rotateApertureFsmManager,
        roomManager,
        teacherFsmManager,
        messageMergeManager,
        userInfoManager,
        privateChatProvider,
        apertureProvider);
  }
}
