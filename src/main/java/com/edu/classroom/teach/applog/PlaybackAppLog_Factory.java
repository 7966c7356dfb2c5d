/*
 * Supplies PlaybackAppLog objects with no dependencies. get forwards to provide, provide calls
 * newInstance, and newInstance runs the no-argument constructor, so each unintercepted call yields
 * a new object; create returns the one factory stored in InstanceHolder. Each method except get
 * first asks PatchProxy.proxy, using the static patchRedirect hook, whether to return a substitute
 * result, and returns it when isSupported is true.
 */
package com.edu.classroom.teach.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackAppLog_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackAppLog provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9318);
    if (result.isSupported) {
      return (PlaybackAppLog) result.result;
    }
    return newInstance();
  }

  public static PlaybackAppLog_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9319);
    if (result.isSupported) {
      return (PlaybackAppLog_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static PlaybackAppLog newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9320);
    if (result.isSupported) {
      return (PlaybackAppLog) result.result;
    }
    return new PlaybackAppLog();
  }

  private static final class InstanceHolder {
    private static final PlaybackAppLog_Factory INSTANCE = new PlaybackAppLog_Factory();
  }
}
