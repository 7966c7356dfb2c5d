/*
 * Builds NpyHelpViewModel objects from three providers: one for a feedback provider, one for a
 * message dispatcher and one for a room manager. create wraps the providers in a factory, and get
 * resolves each provider and passes the values to newInstance, which calls the constructor. Each
 * public method first calls PatchProxy.proxy with its arguments and returns the proxy's result
 * instead whenever that result reports isSupported.
 */
package com.edu.npy.room.help.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.feedback.api.provider.IFeedbackProvider;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.RoomManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NpyHelpViewModel_Factory implements Factory<NpyHelpViewModel> {
  // Read by every PatchProxy.proxy call in this class and never written by it.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IFeedbackProvider> feedbackProviderProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<RoomManager> roomManagerProvider;

  public NpyHelpViewModel_Factory(Provider<IFeedbackProvider> feedbackProviderProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<RoomManager> roomManagerProvider) {
    this.feedbackProviderProvider = feedbackProviderProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.roomManagerProvider = roomManagerProvider;
  }

  @Override
  public NpyHelpViewModel get() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14078);
    if (patchProxyResult.isSupported) {
      return (NpyHelpViewModel)patchProxyResult.result;
    }
    // The providers are asked on every get, so whether the view model shares a dispatcher or room
    // manager with other objects depends on how those providers are scoped.
    return newInstance(feedbackProviderProvider.get(), messageDispatcherProvider.get(), roomManagerProvider.get());
  }

  public static NpyHelpViewModel_Factory create(
      Provider<IFeedbackProvider> feedbackProviderProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<RoomManager> roomManagerProvider) {
    // Static methods pass null as the receiver and true as the static flag, while get passes this
    // and false.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feedbackProviderProvider, messageDispatcherProvider, roomManagerProvider}, null, changeQuickRedirect, true, 14079);
    if (patchProxyResult.isSupported) {
      return (NpyHelpViewModel_Factory)patchProxyResult.result;
    }
    return new NpyHelpViewModel_Factory(feedbackProviderProvider, messageDispatcherProvider, roomManagerProvider);
  }

  // Lets callers that already hold the three dependencies skip the providers, while still going
  // through the same proxy check as get.
  public static NpyHelpViewModel newInstance(IFeedbackProvider feedbackProvider,
      MessageDispatcher messageDispatcher, RoomManager roomManager) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feedbackProvider, messageDispatcher, roomManager}, null, changeQuickRedirect, true, 14080);
    if (patchProxyResult.isSupported) {
      return (NpyHelpViewModel)patchProxyResult.result;
    }
    return new NpyHelpViewModel(feedbackProvider, messageDispatcher, roomManager);
  }
}
