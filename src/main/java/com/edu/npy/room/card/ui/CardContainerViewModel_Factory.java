/*
 * Builds CardContainerViewModel instances for Dagger from a provider of IRoomCardManager. Each
 * method first asks Robust's PatchProxy whether a patch applies through changeQuickRedirect. When
 * the result is marked supported, the patched value is returned and the normal body is skipped.
 * Otherwise get resolves a manager and hands it to newInstance, which calls the constructor.
 */
package com.edu.npy.room.card.ui;

import dagger.internal.Factory;

import com.edu.classroom.card.api.IRoomCardManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class CardContainerViewModel_Factory implements Factory<CardContainerViewModel> {
  /**
   * Not assigned in this class; PatchProxy consults it to decide whether to divert each call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private final Provider<IRoomCardManager> managerProvider;

  public CardContainerViewModel_Factory(Provider<IRoomCardManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public CardContainerViewModel get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13575);
    if (result.isSupported) {
      return (CardContainerViewModel) result.result;
    }
    // A manager is requested from the provider on every get, so whether instances are shared
    // depends on how that provider was bound.
    return newInstance(managerProvider.get());
  }

  public static CardContainerViewModel_Factory create(
      Provider<IRoomCardManager> managerProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{managerProvider}, null, changeQuickRedirect, true, 13576);
    if (result.isSupported) {
      return (CardContainerViewModel_Factory) result.result;
    }
    return new CardContainerViewModel_Factory(managerProvider);
  }

  public static CardContainerViewModel newInstance(IRoomCardManager manager) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{manager}, null, changeQuickRedirect, true, 13577);
    if (result.isSupported) {
      return (CardContainerViewModel) result.result;
    }
    return new CardContainerViewModel(manager);
  }
}
