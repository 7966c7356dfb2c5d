/*
 * Assigns an EnvelopeFragment its EnvelopeViewModel factory. The provider given to create is
 * stored and only queried inside injectMembers, once per call. That value then goes to
 * injectViewModelFactory, which writes the fragment's field. Both create and injectMembers defer
 * to PatchProxy first and use its result whenever it reports isSupported.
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
public final class EnvelopeFragment_MembersInjector implements MembersInjector<EnvelopeFragment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  // Same EnvelopeViewModel factory type as the card fragment's injector.
  private final Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider;

  public EnvelopeFragment_MembersInjector(
      Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EnvelopeFragment> create(
      Provider<ViewModelFactory<EnvelopeViewModel>> viewModelFactoryProvider) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewModelFactoryProvider}, null, changeQuickRedirect, true, 14758);
    if (patchProxyResult.isSupported) {
      return (MembersInjector<EnvelopeFragment>)patchProxyResult.result;
    }
    return new EnvelopeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EnvelopeFragment instance) {
    // Passes this and false as an instance method, while create passes null and true.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{instance}, this, changeQuickRedirect, false, 14759);
    if (patchProxyResult.isSupported) {
      return;
    }
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Plain field assignment with no proxy check; a null factory is stored unchanged.
  public static void injectViewModelFactory(EnvelopeFragment instance,
      ViewModelFactory<EnvelopeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
