/*
 * Builds a PrivateChatMessageDispatcher around a MessageDispatcher taken from an injected
 * provider, with create delegating to the static createPresenter. Each method first offers the
 * call to PatchProxy and returns the proxy's result when it is supported.
 */
package com.edu.aperture.private_chat.dispatcher;

import dagger.internal.Factory;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class PrivateChatPresenterFactory implements Factory {
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public PrivateChatPresenterFactory(Provider<MessageDispatcher> messageDispatcherProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public PrivateChatMessageDispatcher create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 432);
    if (result.isSupported) {
      return (PrivateChatMessageDispatcher) result.result;
    }

    // The dispatcher provider is read on every create call, and the factory keeps no built
    // instance, so each call constructs anew.
    return createPresenter(messageDispatcherProvider.get());
  }

  public static PrivateChatPresenterFactory newInstance(
      Provider<MessageDispatcher> messageDispatcherProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcherProvider}, null, redirect, true, 433);
    if (result.isSupported) {
      return (PrivateChatPresenterFactory) result.result;
    }

    return new PrivateChatPresenterFactory(messageDispatcherProvider);
  }

  /**
   * Read by all three PatchProxy calls here; it is public and mutable, so it can be set from
   * outside the class.
   */
  public static ChangeQuickRedirect redirect;

  public static PrivateChatMessageDispatcher createPresenter(MessageDispatcher messageDispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcher}, null, redirect, true, 434);
    if (result.isSupported) {
      return (PrivateChatMessageDispatcher) result.result;
    }

    return new PrivateChatMessageDispatcher(messageDispatcher);
  }
}
