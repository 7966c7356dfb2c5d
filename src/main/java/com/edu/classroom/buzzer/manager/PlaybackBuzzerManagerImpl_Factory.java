/*
 * Builds PlaybackBuzzerManagerImpl objects for Dagger from three providers: a repository, a
 * message dispatcher and a play status handler. createInstance(), reached through get(), draws one
 * value from each provider in that order and passes them to the static newInstance(), which calls
 * the three-argument constructor. create() and newInstance() are static, so their PatchProxy
 * checks pass null for the receiver, while createInstance() passes this.
 */
package com.edu.classroom.buzzer.manager;

import dagger.internal.Factory;

import com.edu.classroom.buzzer.repo.BuzzerRepository;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackBuzzerManagerImpl_Factory implements Factory {
  // Robust hotfix hook; when a patch is loaded, PatchProxy routes the calls to it.
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<BuzzerRepository> repository;

  private final Provider<MessageDispatcher> dispatcher;

  /**
   * The handler provider is the one dependency this factory has that LiveBuzzerManagerImpl_Factory
   * lacks.
   */
  private final Provider<PlayStatusHandler> handler;

  public PlaybackBuzzerManagerImpl_Factory(Provider<BuzzerRepository> repository,
      Provider<MessageDispatcher> dispatcher, Provider<PlayStatusHandler> handler) {
    this.repository = repository;
    this.dispatcher = dispatcher;
    this.handler = handler;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public PlaybackBuzzerManagerImpl createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3214);
    if (result.isSupported) {
      return (PlaybackBuzzerManagerImpl) result.result;
    }
    // Providers are read at call time, so each get() produces a new manager; a null from any
    // provider is passed on unchecked to the constructor.
    PlaybackBuzzerManagerImpl instance = newInstance(repository.get(), dispatcher.get(), handler.get());
    return instance;
  }

  public static PlaybackBuzzerManagerImpl_Factory create(Provider<BuzzerRepository> repository,
      Provider<MessageDispatcher> dispatcher, Provider<PlayStatusHandler> handler) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repository, dispatcher, handler}, null, patchRedirect,
        true, 3215);
    if (result.isSupported) {
      return (PlaybackBuzzerManagerImpl_Factory) result.result;
    }
    return new PlaybackBuzzerManagerImpl_Factory(repository, dispatcher, handler);
  }

  public static PlaybackBuzzerManagerImpl newInstance(BuzzerRepository repository,
      MessageDispatcher dispatcher, PlayStatusHandler handler) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repository, dispatcher, handler}, null, patchRedirect,
        true, 3216);
    if (result.isSupported) {
      return (PlaybackBuzzerManagerImpl) result.result;
    }
    return new PlaybackBuzzerManagerImpl(repository, dispatcher, handler);
  }
}
