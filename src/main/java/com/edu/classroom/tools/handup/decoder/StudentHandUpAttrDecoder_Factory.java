/*
 * Supplies StudentHandUpAttrDecoder objects to Dagger. get() resolves through createInstance() and
 * newInstance() down to the no-argument constructor. getInstance() returns a single factory kept
 * in a lazy holder. At each step PatchProxy may answer in place of the built-in code when a patch
 * is loaded.
 */
package com.edu.classroom.tools.handup.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StudentHandUpAttrDecoder_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public StudentHandUpAttrDecoder createInstance() {
    // Only when isSupported is false does the call continue to newInstance(), which runs its own
    // patch check before constructing.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9517);
    if (result.isSupported) {
        return (StudentHandUpAttrDecoder) result.result;
    } else {
        return newInstance();
    }
  }

  public static StudentHandUpAttrDecoder_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9518);
    if (result.isSupported) {
        return (StudentHandUpAttrDecoder_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static StudentHandUpAttrDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9519);
    if (result.isSupported) {
        return (StudentHandUpAttrDecoder) result.result;
    } else {
        return new StudentHandUpAttrDecoder();
    }
  }

  /**
   * The factory is created on the first getInstance() read of this holder, and that same object is
   * reused afterwards.
   */
  private static final class InstanceHolder {
    private static final StudentHandUpAttrDecoder_Factory INSTANCE = new StudentHandUpAttrDecoder_Factory();
  }
}
