/*
 * Supplies DoodleDataProviderImpl objects in two steps: newDoodleDataProviderImpl runs the
 * no-argument constructor, then get() sets the repo field through
 * DoodleDataProviderImpl_MembersInjector, using a BoardRepo from the stored provider. As elsewhere
 * in this package, each method first lets PatchProxy.proxy answer the call when its result reports
 * isSupported.
 */
package com.edu.classroom.board;

import dagger.internal.Factory;

import com.edu.classroom.board.repo.BoardRepo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DoodleDataProviderImpl_Factory implements Factory<DoodleDataProviderImpl> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<BoardRepo> boardRepoProvider;

  public DoodleDataProviderImpl_Factory(Provider<BoardRepo> boardRepoProvider) {
    this.boardRepoProvider = boardRepoProvider;
  }

  @Override
  public DoodleDataProviderImpl get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3023);
    if (result.isSupported) {
      return (DoodleDataProviderImpl) result.result;
    }
    // newDoodleDataProviderImpl alone never touches repo; the BoardRepo is added on the next line,
    // after construction.
    DoodleDataProviderImpl instance = newDoodleDataProviderImpl();
    DoodleDataProviderImpl_MembersInjector.injectBoardRepo(instance, boardRepoProvider.get());
    return instance;
  }

  /**
   * Keeps the provider unresolved; no BoardRepo is requested until get() runs.
   */
  public static DoodleDataProviderImpl_Factory create(Provider<BoardRepo> boardRepoProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{boardRepoProvider}, null,
        changeQuickRedirect, true, 3024);
    if (result.isSupported) {
      return (DoodleDataProviderImpl_Factory) result.result;
    }
    return new DoodleDataProviderImpl_Factory(boardRepoProvider);
  }

  public static DoodleDataProviderImpl newDoodleDataProviderImpl() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3025);
    if (result.isSupported) {
      return (DoodleDataProviderImpl) result.result;
    }
    return new DoodleDataProviderImpl();
  }
}
