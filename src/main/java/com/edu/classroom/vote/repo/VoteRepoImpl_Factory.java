/*
 * Makes VoteRepoImpl objects for Dagger with no inputs: get() calls createRepository, which calls
 * the static newRepository, so each request yields a new repository. Unless a patch answers,
 * create() hands out the single factory kept in InstanceHolder. Each method returns PatchProxy's
 * value first when that result is supported.
 */
package com.edu.classroom.vote.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VoteRepoImpl_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createRepository();
  }

  public VoteRepoImpl createRepository() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9833);
    if (result.isSupported) {
      return (VoteRepoImpl) result.result;
    }
    return newRepository();
  }

  public static VoteRepoImpl_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9834);
    if (result.isSupported) {
      return (VoteRepoImpl_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static VoteRepoImpl newRepository() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9835);
    if (result.isSupported) {
      return (VoteRepoImpl) result.result;
    }
    return new VoteRepoImpl();
  }

  /**
   * Holding the instance in a nested class defers its creation to the first create() call, and the
   * JVM runs that initialization only once.
   */
  private static final class InstanceHolder {
    private static final VoteRepoImpl_Factory INSTANCE = new VoteRepoImpl_Factory();
  }
}
