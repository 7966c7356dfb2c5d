/*
 * Dagger factory that builds PlaybackClassGameManager from three providers: the message
 * dispatcher, the play status handler and the message provider. get pulls one instance from each
 * provider in that order and hands them to newInstance, so each call creates a new manager. create
 * wraps given providers in a new factory, and newInstance builds from values that are already
 * resolved. A supported patch redirect result short-circuits each of these methods.
 */
package com.edu.classroom.classgame;

import dagger.internal.Factory;

import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackClassGameManager_Factory implements Factory<PlaybackClassGameManager> {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  private final Provider<MessageProvider> messageProviderProvider;

  /**
   * Only stores the providers; none is resolved until get runs, so construction stays cheap and
   * lazy.
   */
  public PlaybackClassGameManager_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<MessageProvider> messageProviderProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
    this.messageProviderProvider = messageProviderProvider;
  }

  @Override
  public PlaybackClassGameManager get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3729);
    if (proxyResult.isSupported) {
      return (PlaybackClassGameManager) proxyResult.result;
    }
    // Arguments follow the constructor order of dispatcher, play status handler and message
    // provider; the three have distinct types, so a swap would fail to compile.
    return newInstance(messageDispatcherProvider.get(), playStatusHandlerProvider.get(), messageProviderProvider.get());
  }

  public static PlaybackClassGameManager_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<PlayStatusHandler> playStatusHandlerProvider,
      Provider<MessageProvider> messageProviderProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{messageDispatcherProvider, playStatusHandlerProvider, messageProviderProvider},
        null, patchRedirect, true, 3730);
    if (proxyResult.isSupported) {
      return (PlaybackClassGameManager_Factory) proxyResult.result;
    }
    return new PlaybackClassGameManager_Factory(messageDispatcherProvider, playStatusHandlerProvider, messageProviderProvider);
  }

  /**
   * Builds directly from resolved collaborators, as tests or manual wiring might do without
   * providers.
   */
  public static PlaybackClassGameManager newInstance(MessageDispatcher messageDispatcher,
      PlayStatusHandler playStatusHandler, MessageProvider messageProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{messageDispatcher, playStatusHandler, messageProvider},
        null, patchRedirect, true, 3731);
    if (proxyResult.isSupported) {
      return (PlaybackClassGameManager) proxyResult.result;
    }
    return new PlaybackClassGameManager(messageDispatcher, playStatusHandler, messageProvider);
  }
}
