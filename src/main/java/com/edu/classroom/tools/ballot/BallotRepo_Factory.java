/*
 * Supplies BallotRepo objects to Dagger. get() goes through createInstance() to the no-argument
 * newInstance(), and getInstance() returns a single factory held in a lazily built holder. Each
 * step first lets PatchProxy run a loaded patch in its place.
 */
package com.edu.classroom.tools.ballot;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BallotRepo_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public BallotRepo createInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9483);
    if (result.isSupported) {
        return (BallotRepo) result.result;
    } else {
        // Going through newInstance() rather than the constructor gives a patch a second chance to
        // supply the object, because that method also consults PatchProxy.
        return newInstance();
    }
  }

  public static BallotRepo_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9484);
    if (result.isSupported) {
        return (BallotRepo_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static BallotRepo newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9485);
    if (result.isSupported) {
        return (BallotRepo) result.result;
    } else {
        return new BallotRepo();
    }
  }

  private static final class InstanceHolder {
    private static final BallotRepo_Factory INSTANCE = new BallotRepo_Factory();
  }
}
