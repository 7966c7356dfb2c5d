/*
 * Sets the user info, RTC and take-photo manager fields of a CoursewareCameraImpl through static
 * methods that CoursewareCameraImpl_Factory calls after construction. injectMembers assigns none
 * of them, so an instance gets these fields only through these methods.
 */
package com.edu.classroom.courseware;

import dagger.MembersInjector;

import com.edu.classroom.courseware.api.ITakePhotoManager;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.user.api.IUserInfoManager;

public final class CoursewareCameraImpl_MembersInjector implements MembersInjector<CoursewareCameraImpl> {
  @Override
  public void injectMembers(CoursewareCameraImpl instance) {
  }

  public static void injectUserInfoManager(CoursewareCameraImpl instance,
      IUserInfoManager userInfoManager) {
    instance.userInfoManager = userInfoManager;
  }

  public static void injectRtcManager(CoursewareCameraImpl instance, IRtcManager rtcManager) {
    instance.rtcManager = rtcManager;
  }

  public static void injectTakePhotoManager(CoursewareCameraImpl instance,
      ITakePhotoManager takePhotoManager) {
    instance.takePhotoManager = takePhotoManager;
  }
}
