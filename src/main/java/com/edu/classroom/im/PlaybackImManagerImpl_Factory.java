/*
 * Builds PlaybackImManagerImpl objects for Dagger in the same steps as ImManagerImpl_Factory, then
 * starts play-status listening on each new object. createInstance passes the string provider's
 * value to the constructor and writes the dispatcher, context, retrofit client and handler through
 * ImManagerImpl_MembersInjector. Only after that does it call listenPlayStatus. Because those
 * injector methods take an ImManagerImpl, PlaybackImManagerImpl must be a subtype of it. As in the
 * other factories, each method first offers its call to PatchProxy via quickRedirect and returns a
 * supported result in place of its own body.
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

public final class PlaybackImManagerImpl_Factory implements Factory<PlaybackImManagerImpl> {
  public static ChangeQuickRedirect quickRedirect;

  private final Provider<String> stringProvider;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IRetrofit> retrofitProvider;

  private final Provider<PlayStatusHandler> playStatusHandlerProvider;

  public PlaybackImManagerImpl_Factory(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<IRetrofit> retrofitProvider, Provider<PlayStatusHandler> playStatusHandlerProvider) {
    this.stringProvider = stringProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.playStatusHandlerProvider = playStatusHandlerProvider;
  }

  @Override
  public PlaybackImManagerImpl get() {
    return createInstance();
  }

  public PlaybackImManagerImpl createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    // If the proxy supplies the result, none of the steps below run, including injection and the
    // listenPlayStatus call.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6867);
    if (proxyResult.isSupported) {
      return (PlaybackImManagerImpl) proxyResult.result;
    }
    PlaybackImManagerImpl instance = newInstance(stringProvider.get());
    // Uses the parent class's injector, since PlaybackImManagerImpl_MembersInjector has no field
    // setters of its own.
    ImManagerImpl_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    ImManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ImManagerImpl_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    // Must stay before the listenPlayStatus call below; if moved after it, listening would begin
    // before this factory has assigned playStatusHandler.
    ImManagerImpl_MembersInjector.injectPlayStatusHandler(instance, playStatusHandlerProvider.get());
    // With its handler set, the manager starts following the play status.
    instance.listenPlayStatus();
    return instance;
  }

  public static PlaybackImManagerImpl_Factory create(Provider<String> stringProvider,
      Provider<MessageDispatcher> dispatcherProvider, Provider<Context> contextProvider,
      Provider<IRetrofit> retrofitProvider, Provider<PlayStatusHandler> playStatusHandlerProvider) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, dispatcherProvider, contextProvider, retrofitProvider, playStatusHandlerProvider}, null, patch, true, 6868);
    if (proxyResult.isSupported) {
      return (PlaybackImManagerImpl_Factory) proxyResult.result;
    }
    PlaybackImManagerImpl_Factory instance = new PlaybackImManagerImpl_Factory(stringProvider, dispatcherProvider, contextProvider, retrofitProvider, playStatusHandlerProvider);
    return instance;
  }

  public static PlaybackImManagerImpl newInstance(String roomId) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId}, null, patch, true, 6869);
    if (proxyResult.isSupported) {
      return (PlaybackImManagerImpl) proxyResult.result;
    }
    // newInstance alone neither injects fields nor calls listenPlayStatus; only createInstance
    // does both.
    PlaybackImManagerImpl instance = new PlaybackImManagerImpl(roomId);
    return instance;
  }
}
