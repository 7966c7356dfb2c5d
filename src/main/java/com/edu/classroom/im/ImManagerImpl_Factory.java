/*
 * Builds ImManagerImpl objects for Dagger. Only the string provider feeds the constructor; the
 * dispatcher, context, retrofit client and play-status handler are then written into the object's
 * fields through ImManagerImpl_MembersInjector. Each get() runs createInstance, so every call
 * yields a new manager and asks each provider once. The static create builds the factory from the
 * five providers, and newInstance builds a bare manager. Every method first offers its call to
 * PatchProxy via the static quickRedirect and returns a supported result instead of running its
 * own body.
 */
package com.edu.classroom.im;

import android.content.Context;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class ImManagerImpl_Factory implements Factory<ImManagerImpl> {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Its value reaches newInstance as the roomId argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IRetrofit> retrofitProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public ImManagerImpl_Factory(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<IRetrofit> retrofitProvider, Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.stringProvider = stringProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public ImManagerImpl get() {
    return createInstance();
  }

  public ImManagerImpl createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6858);
    if (proxyResult.isSupported) {
      return (ImManagerImpl) proxyResult.result;
    }
    // The constructor runs before any field below is set, so ImManagerImpl's constructor cannot
    // use the dispatcher, context, retrofit client or handler supplied here.
    ImManagerImpl instance = newInstance(stringProvider.get());
    // Fields are set in this order, one statement at a time, so each provider is asked only after
    // the previous field has been assigned.
    ImManagerImpl_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    ImManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ImManagerImpl_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    ImManagerImpl_MembersInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    return instance;
  }

  public static ImManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<IRetrofit> retrofitProvider, Provider<PlayStatusHandler> playStatusHandlerProvider) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, dispatcherProvider, contextProvider, retrofitProvider, playStatusHandlerProvider}, null, patch, true, 6859);
    if (proxyResult.isSupported) {
      return (ImManagerImpl_Factory) proxyResult.result;
    }
    ImManagerImpl_Factory instance = new ImManagerImpl_Factory(stringProvider, dispatcherProvider, contextProvider, retrofitProvider, playStatusHandlerProvider);
    return instance;
  }

  public static ImManagerImpl newInstance(String roomId) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId}, null, patch, true, 6860);
    if (proxyResult.isSupported) {
      return (ImManagerImpl) proxyResult.result;
    }
    // This method sets none of the four injected fields; callers must inject them as
    // createInstance does.
    ImManagerImpl instance = new ImManagerImpl(roomId);
    return instance;
  }
}
