/*
 * Provides FsmVersionDecoder objects without any inputs. Callers obtain the single shared factory
 * from getInstance. Its get returns a fresh decoder from newInstance on each call instead of
 * caching one. PatchProxy is checked first in each method, so a supported patch result replaces
 * the normal return.
 */
package com.edu.classroom.message.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FsmVersionDecoder_Factory implements Factory {
  // Robust hotfix hook; an installed patch takes over the calls below.
  public static ChangeQuickRedirect redirector;

  @Override
  public FsmVersionDecoder get() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 7382);
    if (proxyResult.isSupported) {
      return (FsmVersionDecoder) proxyResult.result;
    } else {
      return newInstance();
    }
  }

  public static FsmVersionDecoder_Factory getInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7383);
    return proxyResult.isSupported ? (FsmVersionDecoder_Factory) proxyResult.result : InstanceHolder.INSTANCE;
  }

  public static FsmVersionDecoder newInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, redirector, true, 7384);
    return proxyResult.isSupported ? (FsmVersionDecoder) proxyResult.result : new FsmVersionDecoder();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on first access to InstanceHolder; Java class initialization runs this once,
     * giving a single instance without explicit locking.
     */
    private static final FsmVersionDecoder_Factory INSTANCE = new FsmVersionDecoder_Factory();

    private InstanceHolder() {
    }
  }
}
