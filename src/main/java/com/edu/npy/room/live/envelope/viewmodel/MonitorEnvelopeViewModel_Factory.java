/*
 * Supplies MonitorEnvelopeViewModel instances to Dagger using the same four dependency types as
 * the playback factory: message dispatcher, room card manager, envelope manager and user info
 * manager. Providers are captured once in final fields, get() draws one value from each per call
 * and sends them through newInstance() to the constructor, and create() returns a fresh factory
 * each time. A PatchProxy check opens every method, and when it reports isSupported the
 * replacement result is returned as is.
 */
package com.edu.npy.room.live.envelope.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.user.api.IUserInfoManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class MonitorEnvelopeViewModel_Factory implements Factory<MonitorEnvelopeViewModel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IRoomCardManager> cardManagerProvider;

  private final Provider<EnvelopeManager> envelopeManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  /**
   * Captures the providers only; calling their get() is deferred to this factory's get().
   */
  public MonitorEnvelopeViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.envelopeManagerProvider = envelopeManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public MonitorEnvelopeViewModel get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15100);
    if (proxyResult.isSupported) {
      return (MonitorEnvelopeViewModel) proxyResult.result;
    }
    // No caching happens here: two get() calls produce two view models, each built from separate
    // provider lookups.
    return newInstance(messageDispatcherProvider.get(), cardManagerProvider.get(), envelopeManagerProvider.get(), userInfoManagerProvider.get());
  }

  public static MonitorEnvelopeViewModel_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,userInfoManagerProvider}, null, changeQuickRedirect, true, 15101);
    if (proxyResult.isSupported) {
      return (MonitorEnvelopeViewModel_Factory) proxyResult.result;
    }
    // Each call wraps the given providers in a new factory, so two create() calls with the same
    // providers give two distinct factories that behave alike.
    return new MonitorEnvelopeViewModel_Factory(messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,userInfoManagerProvider);
  }

  public static MonitorEnvelopeViewModel newInstance(MessageDispatcher messageDispatcher,
      IRoomCardManager cardManager, EnvelopeManager envelopeManager,
      IUserInfoManager userInfoManager) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcher,cardManager,envelopeManager,userInfoManager}, null, changeQuickRedirect, true, 15102);
    if (proxyResult.isSupported) {
      return (MonitorEnvelopeViewModel) proxyResult.result;
    }
    // Reached only when no replacement handled the call; the four arguments go to the constructor
    // unchanged.
    return new MonitorEnvelopeViewModel(messageDispatcher,cardManager,envelopeManager,userInfoManager);
  }
}
