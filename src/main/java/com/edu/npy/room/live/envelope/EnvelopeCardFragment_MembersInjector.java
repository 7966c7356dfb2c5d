/*
 * Sets the view model factory on an EnvelopeCardFragment from a single provider. create builds the
 * injector unless PatchProxy supplies one. Unless the proxy handles the call, injectMembers asks
 * the provider once and hands the value to the static injectViewModelFactory, which assigns the
 * fragment's field.
 */
package com.edu.npy.room.live.envelope;

import dagger.MembersInjector;

import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvelopeCardFragment_MembersInjector implements MembersInjector<EnvelopeCardFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  // Factory typed to EnvelopeViewModel, the same type that EnvelopeFragment's injector uses.
  private final Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider;

  public EnvelopeCardFragment_MembersInjector(
      Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EnvelopeCardFragment> create(
      Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 14686);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<EnvelopeCardFragment>)patchProxyResult.result;
    }
    return new EnvelopeCardFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EnvelopeCardFragment instance) {
    // A supported proxy result returns early, leaving viewModelFactory unassigned.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14687);
    if (patchProxyResult.isSupported) {
      return;
    }
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Callable directly with a ready factory; it skips both the provider and the proxy check.
  public static void injectViewModelFactory(EnvelopeCardFragment instance,
      ViewModelFactory<EnvelopeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
