/*
 * Builds TakePhotoManagerImpl objects for Dagger: each instance is made with its no-argument
 * constructor and then gets an upload-photo repository and a Context from the two providers. Every
 * method first asks PatchProxy.proxy whether a patch handles the call. When the returned result is
 * supported, that value is returned and the normal body is skipped.
 */
package com.edu.classroom.courseware.helper;

import android.content.Context;

import dagger.internal.Factory;

import com.edu.classroom.page.api.IUploadPhotoRepo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class TakePhotoManagerImpl_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<IUploadPhotoRepo> uploadPhotoRepoProvider;

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public TakePhotoManagerImpl_Factory(Provider<IUploadPhotoRepo> uploadPhotoRepoProvider,
      Provider<Context> contextProvider) {
    this.uploadPhotoRepoProvider = uploadPhotoRepoProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are read on every call, so each provide() yields a new instance unless a
   * provider itself caches. The fields are set only after construction, so the constructor cannot
   * rely on either of them.
   */
  public TakePhotoManagerImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5518);
    if (result.isSupported) {
      return (TakePhotoManagerImpl) result.result;
    }
    TakePhotoManagerImpl instance = newTakePhotoManagerImpl();
    TakePhotoManagerImpl_MembersInjector.injectUploadPhotoRepo(instance, uploadPhotoRepoProvider.get());
    TakePhotoManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TakePhotoManagerImpl_Factory create(Provider<IUploadPhotoRepo> uploadPhotoRepoProvider,
      Provider<Context> contextProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{uploadPhotoRepoProvider, contextProvider}, null, patchRedirect, true, 5519);
    if (result.isSupported) {
      return (TakePhotoManagerImpl_Factory) result.result;
    }
    return new TakePhotoManagerImpl_Factory(uploadPhotoRepoProvider, contextProvider);
  }

  public static TakePhotoManagerImpl newTakePhotoManagerImpl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5520);
    if (result.isSupported) {
      return (TakePhotoManagerImpl) result.result;
    }
    return new TakePhotoManagerImpl();
  }
}
