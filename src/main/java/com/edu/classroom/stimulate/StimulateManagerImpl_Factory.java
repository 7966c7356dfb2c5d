/*
 * Builds StimulateManagerImpl objects from a MessageDispatcher provider and a String provider.
 * create stores the two providers in a new factory, get forwards to provide, provide pulls one
 * value from each provider per call, and newInstance passes them to the constructor in that order.
 * create, provide and newInstance each consult PatchProxy.proxy through the static patchRedirect
 * hook first and return its result when isSupported is true.
 */
package com.edu.classroom.stimulate;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class StimulateManagerImpl_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<MessageDispatcher> dispatcherProvider;

  /**
   * Any String binding satisfies this provider, so the value depends entirely on what the caller
   * passes to create or the constructor.
   */
  private final Provider<String> stringProvider;

  public StimulateManagerImpl_Factory(Provider<MessageDispatcher> dispatcherProvider,
      Provider<String> stringProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public StimulateManagerImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9223);
    if (result.isSupported) {
      return (StimulateManagerImpl) result.result;
    }
    return newInstance(dispatcherProvider.get(), stringProvider.get());
  }

  public static StimulateManagerImpl_Factory create(Provider<MessageDispatcher> dispatcherProvider,
      Provider<String> stringProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcherProvider, stringProvider}, null, patchRedirect, true, 9224);
    if (result.isSupported) {
      return (StimulateManagerImpl_Factory) result.result;
    }
    return new StimulateManagerImpl_Factory(dispatcherProvider, stringProvider);
  }

  public static StimulateManagerImpl newInstance(MessageDispatcher dispatcher, String string) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcher, string}, null, patchRedirect, true, 9225);
    if (result.isSupported) {
      return (StimulateManagerImpl) result.result;
    }
    return new StimulateManagerImpl(dispatcher, string);
  }
}
