/*
 * Produces EnvelopePlaybackViewModel instances for Dagger from four providers: message dispatcher,
 * room card manager, envelope manager and user info manager. The providers are fixed at
 * construction; get() reads one value from each in that order and hands them to newInstance(),
 * which passes them on to the view model constructor. create() builds a new factory per call
 * rather than sharing one. In each method, a PatchProxy replacement result is returned whenever
 * isSupported is set, and the method's own body is skipped.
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

public final class EnvelopePlaybackViewModel_Factory implements Factory<EnvelopePlaybackViewModel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IRoomCardManager> cardManagerProvider;

  private final Provider<EnvelopeManager> envelopeManagerProvider;

  private final Provider<IUserInfoManager> userInfoManagerProvider;

  /**
   * Takes providers rather than values so that dependencies are obtained only when get() is
   * called; none is fetched here.
   */
  public EnvelopePlaybackViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.cardManagerProvider = cardManagerProvider;
    this.envelopeManagerProvider = envelopeManagerProvider;
    this.userInfoManagerProvider = userInfoManagerProvider;
  }

  @Override
  public EnvelopePlaybackViewModel get() {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15032);
    if (proxyResult.isSupported) {
      return (EnvelopePlaybackViewModel) proxyResult.result;
    }
    // The four values are fetched in parameter order on every call, so each returned view model is
    // a separate object built from whatever the providers return at that moment.
    return newInstance(messageDispatcherProvider.get(), cardManagerProvider.get(), envelopeManagerProvider.get(), userInfoManagerProvider.get());
  }

  public static EnvelopePlaybackViewModel_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IRoomCardManager> cardManagerProvider,
      Provider<EnvelopeManager> envelopeManagerProvider,
      Provider<IUserInfoManager> userInfoManagerProvider) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,userInfoManagerProvider}, null, changeQuickRedirect, true, 15033);
    if (proxyResult.isSupported) {
      return (EnvelopePlaybackViewModel_Factory) proxyResult.result;
    }
    return new EnvelopePlaybackViewModel_Factory(messageDispatcherProvider,cardManagerProvider,envelopeManagerProvider,userInfoManagerProvider);
  }

  public static EnvelopePlaybackViewModel newInstance(MessageDispatcher messageDispatcher,
      IRoomCardManager cardManager, EnvelopeManager envelopeManager,
      IUserInfoManager userInfoManager) {
    PatchProxyResult proxyResult =
        PatchProxy.proxy(new Object[]{messageDispatcher,cardManager,envelopeManager,userInfoManager}, null, changeQuickRedirect, true, 15034);
    if (proxyResult.isSupported) {
      return (EnvelopePlaybackViewModel) proxyResult.result;
    }
    return new EnvelopePlaybackViewModel(messageDispatcher,cardManager,envelopeManager,userInfoManager);
  }
}
