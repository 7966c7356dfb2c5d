/*
 * Supplies DummyRoomLifecyclePriorityListener objects through one shared factory, and each get
 * call builds a new listener. Each of the three methods first calls the Robust PatchProxy with its
 * own constant. If the proxy reports isSupported, its result is returned in place of the normal
 * path.
 */
package com.edu.classroom.room;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DummyRoomLifecyclePriorityListener_Factory implements Factory {
  /**
   * Hook read by every PatchProxy.proxy call in this class; it is public and static, so it can be
   * assigned from outside the class.
   */
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provideInstance();
  }

  public DummyRoomLifecyclePriorityListener provideInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8191);
    if (proxy.isSupported) {
      return (DummyRoomLifecyclePriorityListener) proxy.result;
    }

    return newInstance();
  }

  public static DummyRoomLifecyclePriorityListener_Factory create() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8192);
    if (proxy.isSupported) {
      return (DummyRoomLifecyclePriorityListener_Factory) proxy.result;
    }

    return InstanceHolder.INSTANCE;
  }

  public static DummyRoomLifecyclePriorityListener newInstance() {
     PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 8193);
    if (proxy.isSupported) {
      return (DummyRoomLifecyclePriorityListener) proxy.result;
    }

    return new DummyRoomLifecyclePriorityListener();
  }

  private static final class InstanceHolder {
    private static final DummyRoomLifecyclePriorityListener_Factory INSTANCE = new DummyRoomLifecyclePriorityListener_Factory();
  }
}
