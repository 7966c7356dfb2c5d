/*
 * Builds a PrivateChatManagerImpl from a chat id and an IPrivateChatProvider. create reads both
 * providers and delegates to the static createPrivateChat, and newInstance builds the factory.
 * Each method first offers the call to PatchProxy and uses the proxy's result when it is
 * supported.
 */
package com.edu.aperture.private_chat.manager;

import dagger.internal.Factory;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import javax.inject.Provider;

public final class PrivateChatProviderFactory implements Factory {
  private final Provider<String> chatIdProvider;

  /**
   * A Provider whose get returns the IPrivateChatProvider that the manager is built around.
   */
  private final Provider<IPrivateChatProvider> privateChatProviderProvider;

  public PrivateChatProviderFactory(Provider<String> chatIdProvider, Provider<IPrivateChatProvider> privateChatProviderProvider) {
    this.chatIdProvider = chatIdProvider;
    this.privateChatProviderProvider = privateChatProviderProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public PrivateChatManagerImpl create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 457);
    if (result.isSupported) {
      return (PrivateChatManagerImpl) result.result;
    }

    // chatId is fetched before the private chat provider, and both are read again on each call, so
    // no manager or input is cached here.
    return createPrivateChat(chatIdProvider.get(), privateChatProviderProvider.get());
  }

  public static PrivateChatProviderFactory newInstance(Provider<String> chatIdProvider,
      Provider<IPrivateChatProvider> privateChatProviderProvider) {
    // This is a static call, so null is passed as the receiver and the flag is true.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{chatIdProvider, privateChatProviderProvider}, null, redirect, true, 458);
    if (result.isSupported) {
      return (PrivateChatProviderFactory) result.result;
    }

    return new PrivateChatProviderFactory(chatIdProvider, privateChatProviderProvider);
  }

  /**
   * Read by all three PatchProxy calls in this class; it can be assigned from outside.
   */
  public static ChangeQuickRedirect redirect;

  public static PrivateChatManagerImpl createPrivateChat(String chatId,
      IPrivateChatProvider privateChatProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{chatId, privateChatProvider}, null, redirect, true, 459);
    if (result.isSupported) {
      return (PrivateChatManagerImpl) result.result;
    }

    // The manager takes the chat id first and the private chat provider second, matching this
    // method's parameters.
    return new PrivateChatManagerImpl(chatId, privateChatProvider);
  }
}
