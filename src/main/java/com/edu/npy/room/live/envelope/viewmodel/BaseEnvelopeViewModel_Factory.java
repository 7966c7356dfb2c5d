/*
 * Builds BaseEnvelopeViewModel objects for Dagger from three providers kept in final fields: a
 * message dispatcher, a room card manager and an envelope manager. create() wraps the providers in
 * a new factory, get() pulls one value from each provider and passes them to newInstance(), and
 * newInstance() calls the view model constructor with them. Every method first offers its
 * arguments to PatchProxy and returns the replacement result whenever isSupported is set.
 */
package com.edu.npy.room.live.envelope.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class BaseEnvelopeViewModel_Factory implements Factory<BaseEnvelopeViewModel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IRoomCardManager> cardManagerProvider;

  private final Provider<EnvelopeManager> envelopeManagerProvider;

  /**
   * Stores the providers without calling them; no dependency is requested until get() runs.
   */
  public BaseEnvelopeViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.envelopeManagerProvider = envelopeManagerProvider;
  }

  @Override
  public BaseEnvelopeViewModel get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15023);
    if (proxyResult.isSupported) {
      return (BaseEnvelopeViewModel) proxyResult.result;
    }
    // Each call asks all three providers anew and builds a new view model, so whether view models
    // share dependencies is decided by the providers, not by this factory.
    return newInstance(messageDispatcherProvider.get(), cardManagerProvider.get(), envelopeManagerProvider.get());
  }

  public static BaseEnvelopeViewModel_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider}, null, changeQuickRedirect, true, 15024);
    if (proxyResult.isSupported) {
      return (BaseEnvelopeViewModel_Factory) proxyResult.result;
    }
    // Unlike the log factories, each create() call builds a separate factory around the given
    // providers.
    return new BaseEnvelopeViewModel_Factory(messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider);
  }

  public static BaseEnvelopeViewModel newInstance(MessageDispatcher messageDispatcher,
      IRoomCardManager cardManager, EnvelopeManager envelopeManager) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcher,cardManager,envelopeManager}, null, changeQuickRedirect, true, 15025);
    if (proxyResult.isSupported) {
      return (BaseEnvelopeViewModel) proxyResult.result;
    }
    return new BaseEnvelopeViewModel(messageDispatcher,cardManager,envelopeManager);
  }
}
