/*
 * Writes the upload-photo repository and the Context straight into a TakePhotoManagerImpl's
 * fields; the factory calls both static setters right after it constructs the instance.
 */
package com.edu.classroom.courseware.helper;

import android.content.Context;

import dagger.MembersInjector;

import com.edu.classroom.page.api.IUploadPhotoRepo;

public final class TakePhotoManagerImpl_MembersInjector
    implements MembersInjector<TakePhotoManagerImpl> {
  @Override
  public void injectMembers(TakePhotoManagerImpl instance) {
  }


  public static void injectUploadPhotoRepo(TakePhotoManagerImpl instance,
      IUploadPhotoRepo uploadPhotoRepo) {
    instance.uploadPhotoRepo = uploadPhotoRepo;
  }

  public static void injectContext(TakePhotoManagerImpl instance, Context context) {
    instance.context = context;
  }

}
