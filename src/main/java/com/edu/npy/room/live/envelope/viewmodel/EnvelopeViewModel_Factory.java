/*
 * Creates EnvelopeViewModel objects for Dagger, which, unlike the playback and monitor variants,
 * receive a RoomManager as their fourth dependency next to the dispatcher, card manager and
 * envelope manager. create() wraps four providers in a new factory; get() resolves each provider
 * once per call and forwards the values through newInstance() to the constructor. Each method
 * checks PatchProxy first and returns the replacement's result when isSupported is true.
 */
package com.edu.npy.room.live.envelope.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.card.api.IRoomCardManager;
import com.edu.classroom.envelope.api.EnvelopeManager;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class EnvelopeViewModel_Factory implements Factory<EnvelopeViewModel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IRoomCardManager> cardManagerProvider;

  private final Provider<EnvelopeManager> envelopeManagerProvider;

  private final Provider<RoomManager> roomManagerProvider;

  /**
   * Only stores the providers; RoomManager and the others are not resolved until get() is called.
   */
  public EnvelopeViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.envelopeManagerProvider = envelopeManagerProvider;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public EnvelopeViewModel get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15089);
    if (proxyResult.isSupported) {
      return (EnvelopeViewModel) proxyResult.result;
    }
    // A new EnvelopeViewModel comes back on each call; the argument order here must match
    // newInstance()'s parameters, which the four differing types enforce at compile time.
    return newInstance(messageDispatcherProvider.get(), cardManagerProvider.get(), envelopeManagerProvider.get(), roomManagerProvider.get());
  }

  public static EnvelopeViewModel_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<RoomManager> roomManagerProvider) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,roomManagerProvider}, null, changeQuickRedirect, true, 15090);
    if (proxyResult.isSupported) {
      return (EnvelopeViewModel_Factory) proxyResult.result;
    }
    return new EnvelopeViewModel_Factory(messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,roomManagerProvider);
  }

  public static EnvelopeViewModel newInstance(MessageDispatcher messageDispatcher,
      IRoomCardManager cardManager, EnvelopeManager envelopeManager, RoomManager roomManager) {
    // The static methods pass null as the receiver and true, where get() passes this and false.
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcher,cardManager,envelopeManager,roomManager}, null, changeQuickRedirect, true, 15091);
    if (proxyResult.isSupported) {
      return (EnvelopeViewModel) proxyResult.result;
    }
    return new EnvelopeViewModel(messageDispatcher,cardManager,envelopeManager,roomManager);
  }
}
