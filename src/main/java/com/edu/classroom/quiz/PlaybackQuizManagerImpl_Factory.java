/*
 * Builds PlaybackQuizManagerImpl objects for Dagger from seven providers. The string provider
 * supplies the constructor's roomId, the next five fill the fields BaseQuizManagerImpl holds, and
 * the last supplies the PlayStatusHandler set through the playback injector. provide() follows
 * that order on every call: construct, inject the base fields, inject the playback field, then
 * return. Apart from the extra handler, it matches the live quiz factory step by step.
 */
package com.edu.classroom.quiz;

import dagger.internal.Factory;

import com.edu.classroom.courseware.api.CoursewareManager;
import com.edu.classroom.courseware.api.decoder.QuizDataDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.api.PageManager;
import com.edu.classroom.quiz.repo.QuizRepo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackQuizManagerImpl_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<String> stringProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<QuizRepo> quizRepoProvider;

  private final Provider<QuizDataDecoder> quizDataDecoderProvider;

  private final Provider<CoursewareManager> coursewareManagerProvider;

  private final Provider<PageManager> pageManagerProvider;

  /**
   * The one dependency not shared with the live quiz factory. Its type is the PlayStatusHandler
   * interface, so the binding behind this provider decides which handler the manager gets.
   */
  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public PlaybackQuizManagerImpl_Factory(Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider, Provider<QuizRepo> quizRepoProvider,
      Provider<QuizDataDecoder> quizDataDecoderProvider,
      Provider<CoursewareManager> coursewareManagerProvider, Provider<PageManager> pageManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.stringProvider = stringProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.quizRepoProvider = quizRepoProvider;
    this.quizDataDecoderProvider = quizDataDecoderProvider;
    this.coursewareManagerProvider = coursewareManagerProvider;
    this.pageManagerProvider = pageManagerProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackQuizManagerImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8067);
    if (result.isSupported) {
      return (PlaybackQuizManagerImpl) result.result;
    }
    // Only roomId reaches the constructor; every other dependency is set afterwards, so the
    // constructor must not rely on them.
    PlaybackQuizManagerImpl instance = newInstance(stringProvider.get());
    // The base-class fields go through BaseQuizManagerImpl_MembersInjector, which accepts this
    // instance as a BaseQuizManagerImpl; that holds only while PlaybackQuizManagerImpl stays its
    // subclass.
    BaseQuizManagerImpl_MembersInjector.injectMessageDispatcher(instance, messageDispatcherProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectQuizRepo(instance, quizRepoProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectQuizDataDecoder(instance, quizDataDecoderProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectCoursewareManager(instance, coursewareManagerProvider.get());
    BaseQuizManagerImpl_MembersInjector.injectPageManager(instance, pageManagerProvider.get());
    // The playback-only field has its own injector, whose injectMembers is empty, so this explicit
    // call is what sets it.
    PlaybackQuizManagerImpl_MembersInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    return instance;
  }

  public static PlaybackQuizManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<MessageDispatcher> messageDispatcherProvider, Provider<QuizRepo> quizRepoProvider,
      Provider<QuizDataDecoder> quizDataDecoderProvider,
      Provider<CoursewareManager> coursewareManagerProvider, Provider<PageManager> pageManagerProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider) {
    // All seven providers go into the argument array in constructor order, so a patch receives
    // them as the factory would.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, messageDispatcherProvider, quizRepoProvider, quizDataDecoderProvider, coursewareManagerProvider, pageManagerProvider, playStatusHandlerProvider}, null, changeQuickRedirect, true, 8068);
    if (result.isSupported) {
      return (PlaybackQuizManagerImpl_Factory) result.result;
    }
    return new PlaybackQuizManagerImpl_Factory(stringProvider, messageDispatcherProvider, quizRepoProvider, quizDataDecoderProvider, coursewareManagerProvider, pageManagerProvider, playStatusHandlerProvider);
  }

  public static PlaybackQuizManagerImpl newInstance(String roomId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, null, changeQuickRedirect, true, 8069);
    if (result.isSupported) {
      return (PlaybackQuizManagerImpl) result.result;
    }
    return new PlaybackQuizManagerImpl(roomId);
  }
}
