/*
 * Supplies new ClassroomGestureDetectHelper objects to Dagger. get() delegates to
 * provideInstance(), which returns the Robust patch proxy's result when the proxy reports the call
 * as supported. Otherwise it falls through to the static newClassroomGestureDetectHelper(), which
 * makes the same check and then calls the no-argument constructor. Nothing is cached, so every
 * call that isn't redirected yields a new helper.
 */
package com.edu.classroom.base.ui;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ClassroomGestureDetectHelper_Factory implements Factory<ClassroomGestureDetectHelper> {
  public static ChangeQuickRedirect patchRedirect;


  @Override
  public ClassroomGestureDetectHelper get() {
    return provideInstance();
  }

  public ClassroomGestureDetectHelper provideInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2058);
    if (proxy.isSupported) {
      return (ClassroomGestureDetectHelper) proxy.result;
    }
    return newClassroomGestureDetectHelper();
  }

  public static ClassroomGestureDetectHelper newClassroomGestureDetectHelper() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 2060);
    if (proxy.isSupported) {
      return (ClassroomGestureDetectHelper) proxy.result;
    }
    return new ClassroomGestureDetectHelper();
  }

  private static final class InstanceHolder {

    private static final ClassroomGestureDetectHelper_Factory instance = new ClassroomGestureDetectHelper_Factory();
  }
}
