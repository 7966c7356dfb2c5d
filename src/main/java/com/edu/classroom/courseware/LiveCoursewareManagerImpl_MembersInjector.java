/*
 * Members injector for LiveCoursewareManagerImpl; its injectMembers assigns no fields.
 */
package com.edu.classroom.courseware;

import dagger.MembersInjector;

public final class LiveCoursewareManagerImpl_MembersInjector implements MembersInjector<LiveCoursewareManagerImpl> {
  @Override
  public void injectMembers(LiveCoursewareManagerImpl instance) {
  }
}
