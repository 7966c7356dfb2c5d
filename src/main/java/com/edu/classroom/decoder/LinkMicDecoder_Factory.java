/*
 * Supplies LinkMicDecoder objects, which take no dependencies, so provide() just calls the
 * no-argument constructor through newLinkMicDecoder. Each method lets PatchProxy replace its
 * result when the proxy reports support.
 */
package com.edu.classroom.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LinkMicDecoder_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public LinkMicDecoder provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5541);
    if (result.isSupported) {
      return (LinkMicDecoder) result.result;
    }
    return newLinkMicDecoder();
  }

  /**
   * Without a patch, every call returns the same shared factory held by InstanceHolder; this works
   * because the factory has no fields that could differ.
   */
  public static LinkMicDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5542);
    if (result.isSupported) {
      return (LinkMicDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static LinkMicDecoder newLinkMicDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5543);
    if (result.isSupported) {
      return (LinkMicDecoder) result.result;
    }
    return new LinkMicDecoder();
  }

  /**
   * The holder class is loaded only on first access, so the singleton is created lazily, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final LinkMicDecoder_Factory INSTANCE = new LinkMicDecoder_Factory();
  }
}
