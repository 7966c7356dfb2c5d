/*
 * Hands out BallotStatisticDecoder objects through Dagger's Factory. get() calls createInstance(),
 * which falls back to newInstance() and so to the plain constructor. getInstance() supplies one
 * shared factory. A loaded Robust patch can take over any of these three steps.
 */
package com.edu.classroom.tools.ballot.decode;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BallotStatisticDecoder_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public BallotStatisticDecoder createInstance() {
    // This is an instance method, so it passes this with false. The static methods below pass null
    // with true instead, matching how each method is declared.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9494);
    if (result.isSupported) {
        return (BallotStatisticDecoder) result.result;
    } else {
        return newInstance();
    }
  }

  public static BallotStatisticDecoder_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9495);
    if (result.isSupported) {
        return (BallotStatisticDecoder_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static BallotStatisticDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9496);
    if (result.isSupported) {
        return (BallotStatisticDecoder) result.result;
    } else {
        return new BallotStatisticDecoder();
    }
  }

  /**
   * The holder is only initialized when getInstance first touches it, so no factory is built until
   * one is asked for.
   */
  private static final class InstanceHolder {
    private static final BallotStatisticDecoder_Factory INSTANCE = new BallotStatisticDecoder_Factory();
  }
}
