/*
 * Supplies PageDataDecoder objects to Dagger through one shared factory. create() hands out the
 * single holder instance, while get() and provide() both end in newInstance(), so each request
 * yields a fresh decoder unless a Robust patch answers first.
 */
package com.edu.classroom.page.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PageDataDecoder_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder idiom: INSTANCE is built only when create() first reads it, and JVM class
   * initialisation makes that construction happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final PageDataDecoder_Factory INSTANCE = new PageDataDecoder_Factory();
  }

  @Override
  public Object get() {
    return provide();
  }

  public PageDataDecoder provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7793);
    if (result.isSupported) {
      return (PageDataDecoder) result.result;
    }
    return newInstance();
  }

  public static PageDataDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7794);
    if (result.isSupported) {
      return (PageDataDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static PageDataDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7795);
    if (result.isSupported) {
      return (PageDataDecoder) result.result;
    }
    return new PageDataDecoder();
  }
}
