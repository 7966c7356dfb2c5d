/*
 * Creates NpyStimulateViewModel objects for Dagger from a MessageDispatcher provider and an
 * IStimulateManager provider. create() stores both providers in a new factory. Each get() resolves
 * the providers and hands the results to newInstance, which calls the constructor. Each of these
 * methods first lets PatchProxy check for a Robust patch and returns the patch's result when one
 * applies.
 */
package com.edu.npy.room.live.stimulate.viewmodel;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class NpyStimulateViewModel_Factory implements Factory<NpyStimulateViewModel> {
  /**
   * Passed to PatchProxy.proxy by every method below; static, so one value covers all factory
   * instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IStimulateManager> managerProvider;

  public NpyStimulateViewModel_Factory(Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IStimulateManager> managerProvider) {
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public NpyStimulateViewModel get() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15625);
    if (proxy.isSupported) {
      return (NpyStimulateViewModel) proxy.result;
    }
    // The dispatcher is resolved before the manager, and both are resolved again on every call.
    return newInstance(messageDispatcherProvider.get(), managerProvider.get());
  }

  public static NpyStimulateViewModel_Factory create(
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IStimulateManager> managerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {messageDispatcherProvider, managerProvider}, null, changeQuickRedirect, true, 15626);
    if (proxy.isSupported) {
      return (NpyStimulateViewModel_Factory) proxy.result;
    }
    return new NpyStimulateViewModel_Factory(messageDispatcherProvider, managerProvider);
  }

  /**
   * Parameter order follows the constructor, dispatcher then manager; swapping the providers in
   * get() would not compile, because the two types differ.
   */
  public static NpyStimulateViewModel newInstance(MessageDispatcher msgDispatcher,
      IStimulateManager manager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {msgDispatcher, manager}, null, changeQuickRedirect, true, 15627);
    if (proxy.isSupported) {
      return (NpyStimulateViewModel) proxy.result;
    }
    return new NpyStimulateViewModel(msgDispatcher, manager);
  }
}
