/*
 * Supplies StimulateAnimDecoder objects with no dependencies: create returns one shared factory
 * from InstanceHolder, get forwards to provide, and provide calls newInstance, which invokes the
 * no-argument constructor. Each method except get first passes the call to PatchProxy.proxy with
 * the static patchRedirect hook and returns the proxied result when isSupported is set.
 */
package com.edu.classroom.stimulate.decoder;

import dagger.internal.Factory;

import com.edu.classroom.stimulate.api.decoder.StimulateAnimDecoder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StimulateAnimDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The explicit import binds StimulateAnimDecoder to the type in stimulate.api.decoder, not to a
   * class in this factory's own package.
   */
  public StimulateAnimDecoder provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9245);
    if (result.isSupported) {
      return (StimulateAnimDecoder) result.result;
    }
    return newInstance();
  }

  public static StimulateAnimDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9246);
    if (result.isSupported) {
      return (StimulateAnimDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static StimulateAnimDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9247);
    if (result.isSupported) {
      return (StimulateAnimDecoder) result.result;
    }
    return new StimulateAnimDecoder();
  }

  private static final class InstanceHolder {
    private static final StimulateAnimDecoder_Factory INSTANCE = new StimulateAnimDecoder_Factory();
  }
}
