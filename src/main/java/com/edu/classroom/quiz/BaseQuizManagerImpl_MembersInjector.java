/*
 * Writes the five dependencies of BaseQuizManagerImpl into its fields. injectMembers does nothing,
 * so the live and playback quiz manager factories call each static setter in turn after
 * constructing their subclass instance. Each setter overwrites its field without checks, so a null
 * argument is stored as is.
 */
package com.edu.classroom.quiz;

import dagger.MembersInjector;

import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.quiz.repo.QuizRepo;

public final class BaseQuizManagerImpl_MembersInjector implements MembersInjector<BaseQuizManagerImpl> {
  @Override
  public void injectMembers(BaseQuizManagerImpl instance) {
  }

  public static void injectMessageDispatcher(BaseQuizManagerImpl instance,
      MessageDispatcher messageDispatcher) {
    instance.messageDispatcher = messageDispatcher;
  }

  /**
   * The QuizRepo goes into the field named repo.
   */
  public static void injectQuizRepo(BaseQuizManagerImpl instance, QuizRepo quizRepo) {
    instance.repo = quizRepo;
  }

  public static void injectQuizDataDecoder(BaseQuizManagerImpl instance,
      QuizDataDecoder quizDataDecoder) {
    instance.quizDataDecoder = quizDataDecoder;
  }

  public static void injectCoursewareManager(BaseQuizManagerImpl instance,
      CoursewareManager coursewareManager) {
    instance.coursewareManager = coursewareManager;
  }

  public static void injectPageManager(BaseQuizManagerImpl instance, PageManager pageManager) {
    instance.pageManager = pageManager;
  }
}
