/*
 * Injects an EnvelopePlaybackFragment with a factory typed to EnvelopePlaybackViewModel. create
 * wraps the provider, then injectMembers resolves it and assigns the field through
 * injectViewModelFactory. Both create and injectMembers return early with the PatchProxy result
 * when it reports isSupported.
 */
package com.edu.npy.room.live.envelope;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopePlaybackViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvelopePlaybackFragment_MembersInjector implements MembersInjector<EnvelopePlaybackFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  // Only dependency of this injector; it is stored at construction and not resolved until
  // injection.
  private final Provider<ViewModelFactory<EnvelopePlaybackViewModel>> viewModelFactoryProvider;

  public EnvelopePlaybackFragment_MembersInjector(
      Provider<ViewModelFactory<EnvelopePlaybackViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EnvelopePlaybackFragment> create(
      Provider<ViewModelFactory<EnvelopePlaybackViewModel>> viewModelFactoryProvider) {
    // Static, so the proxy gets null as the receiver and true as the static flag.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 14795);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<EnvelopePlaybackFragment>)patchProxyResult.result;
    }
    return new EnvelopePlaybackFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EnvelopePlaybackFragment instance) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14796);
    if (patchProxyResult.isSupported) {
      return;
    }
    // Each injectMembers call asks the provider again, so injecting the same fragment twice may
    // assign a different factory if the provider is unscoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EnvelopePlaybackFragment instance,
      ViewModelFactory<EnvelopePlaybackViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
