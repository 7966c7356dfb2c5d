/*
 * Builds LiveQuizManagerImpl objects for Dagger from six providers. provide() constructs the
 * manager with only the string, which is passed as roomId, then fills the five base-class fields
 * through BaseQuizManagerImpl_MembersInjector. Every provide() call reads each provider afresh, so
 * the scopes of those providers decide which dependencies managers share. create() always builds a
 * new factory, and each public entry point first consults the Robust hook.
 */
package com.edu.classroom.quiz;

import dagger.internal.Factory;

import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.quiz.repo.QuizRepo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveQuizManagerImpl_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Yields the value handed to the constructor as roomId; it is the only dependency passed at
   * construction.
   */
  private final Provider<String> stringProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<QuizRepo> quizRepoProvider;

  private final Provider<QuizDataDecoder> quizDataDecoderProvider;

  private final Provider<CoursewareManager> coursewareManagerProvider;

  private final Provider<PageManager> pageManagerProvider;

  public LiveQuizManagerImpl_Factory(Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider, Provider<QuizRepo> quizRepoProvider,
      Provider<QuizDataDecoder> quizDataDecoderProvider,
      Provider<CoursewareManager> coursewareManagerProvider, Provider<PageManager> pageManagerProvider) {
    this.stringProvider = stringProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.quizRepoProvider = quizRepoProvider;
    this.quizDataDecoderProvider = quizDataDecoderProvider;
    this.coursewareManagerProvider = coursewareManagerProvider;
    this.pageManagerProvider = pageManagerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * An instance method, so it passes this and false to the hook, where the static create() and
   * newInstance() pass null and true.
   */
  public LiveQuizManagerImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8050);
    if (result.isSupported) {
      return (LiveQuizManagerImpl) result.result;
    }
    // The manager exists before any injected field is set, so the constructor can use only roomId.
    // The dispatcher, repo, decoder, courseware manager and page manager stay unset until the
    // lines below run.
    LiveQuizManagerImpl instance = newInstance(stringProvider.get());
    // The five setters write separate fields, so their order affects only the order in which the
    // providers are queried, not the resulting object.
    BaseQuizManagerImpl_MembersInjector.injectMessageDispatcher(instance, messageDispatcherProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectQuizRepo(instance, quizRepoProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectQuizDataDecoder(instance, quizDataDecoderProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectCoursewareManager(instance, coursewareManagerProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectPageManager(instance, pageManagerProvider.get());
    return instance;
  }

  public static LiveQuizManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider, Provider<QuizRepo> quizRepoProvider,
      Provider<QuizDataDecoder> quizDataDecoderProvider,
      Provider<CoursewareManager> coursewareManagerProvider, Provider<PageManager> pageManagerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, messageDispatcherProvider, quizRepoProvider, quizDataDecoderProvider, coursewareManagerProvider, pageManagerProvider}, null, changeQuickRedirect, true, 8051);
    if (result.isSupported) {
      return (LiveQuizManagerImpl_Factory) result.result;
    }
    return new LiveQuizManagerImpl_Factory(stringProvider, messageDispatcherProvider, quizRepoProvider, quizDataDecoderProvider, coursewareManagerProvider, pageManagerProvider);
  }

  public static LiveQuizManagerImpl newInstance(String roomId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, null, changeQuickRedirect, true, 8052);
    if (result.isSupported) {
      return (LiveQuizManagerImpl) result.result;
    }
    return new LiveQuizManagerImpl(roomId);
  }
}
