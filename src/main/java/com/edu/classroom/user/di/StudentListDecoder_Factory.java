/*
 * Produces StudentListDecoder objects for Dagger and needs no inputs: get() calls createDecoder,
 * which calls the static newDecoder, so a new decoder comes back on every request. The factory
 * itself is a single shared object returned by create(). Each method returns PatchProxy's value
 * instead whenever that result is supported.
 */
package com.edu.classroom.user.di;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StudentListDecoder_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createDecoder();
  }

  public StudentListDecoder createDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9749);
    if (result.isSupported) {
      return (StudentListDecoder) result.result;
    }
    return newDecoder();
  }

  public static StudentListDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9750);
    if (result.isSupported) {
      return (StudentListDecoder_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static StudentListDecoder newDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9751);
    if (result.isSupported) {
      return (StudentListDecoder) result.result;
    }
    return new StudentListDecoder();
  }

  /**
   * Class initialization of this holder happens on first access from create(), so the singleton is
   * created lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final StudentListDecoder_Factory INSTANCE = new StudentListDecoder_Factory();
  }
}
