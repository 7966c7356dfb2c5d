/*
 * Lets Dagger build PrivateChatMessageDispatcher on top of a MessageDispatcher: create() and the
 * constructor only store the provider, and get() resolves it and passes the dispatcher to
 * newInstance, which calls the constructor.
 */
package com.edu.aperture.private_chat.dispatcher;

import com.edu.classroom.message.MessageDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PrivateChatMessageDispatcher (unscoped: a new dispatcher on each get()).
 */
public final class PrivateChatMessageDispatcher_Factory implements Factory<PrivateChatMessageDispatcher> {
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public PrivateChatMessageDispatcher_Factory(Provider<MessageDispatcher> messageDispatcherProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public PrivateChatMessageDispatcher get() {
    return newInstance(messageDispatcherProvider.get());
  }

  /**
   * The provider is not read here. It is first resolved when get() runs.
   */
  public static PrivateChatMessageDispatcher_Factory create(Provider<MessageDispatcher> messageDispatcherProvider) {
    return new PrivateChatMessageDispatcher_Factory(messageDispatcherProvider);
  }

  /**
   * Direct path for a caller that already holds a MessageDispatcher.
   */
  public static PrivateChatMessageDispatcher newInstance(MessageDispatcher messageDispatcher) {
    return new PrivateChatMessageDispatcher(messageDispatcher);
  }
}
