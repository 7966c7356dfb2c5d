/*
 * Assigns the courseware manager dependencies (repository, page manager, message dispatcher, user
 * info manager, authorize manager) directly onto a BaseCoursewareManagerImpl's fields. The live
 * and playback factories construct their subclass instance first and then call each static setter
 * in turn. injectMembers itself assigns nothing, so these static methods are the only place the
 * fields are set here.
 */
package com.edu.classroom.courseware;

import dagger.MembersInjector;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import com.edu.classroom.courseware.repo.CoursewareRepo;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.user.api.IUserInfoManager;

public final class BaseCoursewareManagerImpl_MembersInjector implements MembersInjector<BaseCoursewareManagerImpl> {
  @Override
  public void injectMembers(BaseCoursewareManagerImpl instance) {
  }

  /**
   * Writes straight to the field, so that field must be visible within this package; the value is
   * stored as passed, with no null check.
   */
  public static void injectRepo(BaseCoursewareManagerImpl instance, CoursewareRepo repo) {
    instance.repo = repo;
  }

  public static void injectPageManager(BaseCoursewareManagerImpl instance,
      PageManager pageManager) {
    instance.pageManager = pageManager;
  }

  public static void injectMessageDispatcher(BaseCoursewareManagerImpl instance,
      MessageDispatcher messageDispatcher) {
    instance.messageDispatcher = messageDispatcher;
  }

  public static void injectUserInfoManager(BaseCoursewareManagerImpl instance,
      IUserInfoManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAuthorizeManager(BaseCoursewareManagerImpl instance,
      IAuthorizeManager authorizeManager) {
    instance.authorizeManager = authorizeManager;
  }
}
