/*
 * Gives an EnvelopeMonitorFragment a factory for MonitorEnvelopeViewModel, not the
 * EnvelopeViewModel used by the card and plain envelope fragments. create returns a new injector
 * around the provider unless PatchProxy supplies one. Unless the proxy takes the call,
 * injectMembers reads the provider once and passes the result to injectViewModelFactory, which
 * sets the field.
 */
package com.edu.npy.room.live.envelope;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.envelope.viewmodel.MonitorEnvelopeViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvelopeMonitorFragment_MembersInjector implements MembersInjector<EnvelopeMonitorFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  // The provider is held for the injector's lifetime and queried anew on each injectMembers call.
  private final Provider<ViewModelFactory<MonitorEnvelopeViewModel>> viewModelFactoryProvider;

  public EnvelopeMonitorFragment_MembersInjector(
      Provider<ViewModelFactory<MonitorEnvelopeViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EnvelopeMonitorFragment> create(
      Provider<ViewModelFactory<MonitorEnvelopeViewModel>> viewModelFactoryProvider) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 14778);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<EnvelopeMonitorFragment>)patchProxyResult.result;
    }
    return new EnvelopeMonitorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EnvelopeMonitorFragment instance) {
    // If the proxy reports isSupported, the method returns without touching the fragment.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14779);
    if (patchProxyResult.isSupported) {
      return;
    }
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Public and static, so a factory can be set directly without this injector or its proxy check.
  public static void injectViewModelFactory(EnvelopeMonitorFragment instance,
      ViewModelFactory<MonitorEnvelopeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
