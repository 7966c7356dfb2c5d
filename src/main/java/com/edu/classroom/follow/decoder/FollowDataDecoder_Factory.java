/*
 * Dagger factory for FollowDataDecoder, which needs no dependencies. get() runs createInstance,
 * which calls newInstance, so every call yields a new decoder. getInstance shares one factory
 * through a lazily loaded holder class. Each method first offers its call to PatchProxy through
 * the static quickRedirect.
 */
package com.edu.classroom.follow.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FollowDataDecoder_Factory implements Factory<FollowDataDecoder> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public FollowDataDecoder get() {
    return createInstance();
  }

  public FollowDataDecoder createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6762);
    if (proxyResult.isSupported) {
      return (FollowDataDecoder) proxyResult.result;
    }
    return newInstance();
  }

  public static FollowDataDecoder_Factory getInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6763);
    if (proxyResult.isSupported) {
      return (FollowDataDecoder_Factory) proxyResult.result;
    }
    // The nested holder is initialized on first use, so this factory object is built once and the
    // same reference is returned to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static FollowDataDecoder newInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6764);
    if (proxyResult.isSupported) {
      return (FollowDataDecoder) proxyResult.result;
    }
    return new FollowDataDecoder();
  }

  private static final class InstanceHolder {
    private static final FollowDataDecoder_Factory INSTANCE = new FollowDataDecoder_Factory();
  }
}
