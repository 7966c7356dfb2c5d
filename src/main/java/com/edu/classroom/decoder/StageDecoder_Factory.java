/*
 * Supplies StageDecoder objects through the no-argument constructor; provide() and the static
 * newStageDecoder both end in that constructor. Each method returns a patched result from
 * PatchProxy instead when one is supported.
 */
package com.edu.classroom.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StageDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public StageDecoder provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5550);
    if (result.isSupported) {
      return (StageDecoder) result.result;
    }
    return newStageDecoder();
  }

  /**
   * Unpatched, create() hands back the one shared factory rather than allocating a new one, which
   * works because the factory keeps no fields.
   */
  public static StageDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5551);
    if (result.isSupported) {
      return (StageDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static StageDecoder newStageDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5552);
    if (result.isSupported) {
      return (StageDecoder) result.result;
    }
    return new StageDecoder();
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE once, on first use.
   */
  private static final class InstanceHolder {
    private static final StageDecoder_Factory INSTANCE = new StageDecoder_Factory();
  }
}
