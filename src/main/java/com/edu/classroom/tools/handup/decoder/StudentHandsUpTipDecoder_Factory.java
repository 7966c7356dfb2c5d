/*
 * Creates StudentHandsUpTipDecoder objects for Dagger. get() passes through createInstance() to
 * the static newInstance(), which calls the constructor unless a patch intervenes. getInstance()
 * provides one shared factory. Every method gives PatchProxy the first chance to return a patched
 * result.
 */
package com.edu.classroom.tools.handup.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StudentHandsUpTipDecoder_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public StudentHandsUpTipDecoder createInstance() {
    // A patch taking this call replaces the whole path, including the patch check inside
    // newInstance().
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9522);
    if (result.isSupported) {
        return (StudentHandsUpTipDecoder) result.result;
    } else {
        return newInstance();
    }
  }

  public static StudentHandsUpTipDecoder_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9523);
    if (result.isSupported) {
        return (StudentHandsUpTipDecoder_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static StudentHandsUpTipDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9524);
    if (result.isSupported) {
        return (StudentHandsUpTipDecoder) result.result;
    } else {
        return new StudentHandsUpTipDecoder();
    }
  }

  private static final class InstanceHolder {
    /**
     * This field is set once, during the holder's class initialization, so every unpatched
     * getInstance() call sees the same factory.
     */
    private static final StudentHandsUpTipDecoder_Factory INSTANCE = new StudentHandsUpTipDecoder_Factory();
  }
}
