/*
 * Supplies PlaybackPlayStatusLogger objects to Dagger. The factory holds no state: create() hands
 * back the one holder instance, and get() delegates to provide(), which calls newInstance() for a
 * new logger per request unless the Robust hook reports a patched result.
 */
package com.edu.classroom.playback.util;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackPlayStatusLogger_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holder idiom, so the single factory is created lazily and only once, on the first access from
   * create().
   */
  private static final class InstanceHolder {
    private static final PlaybackPlayStatusLogger_Factory INSTANCE = new PlaybackPlayStatusLogger_Factory();
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackPlayStatusLogger provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7946);
    if (result.isSupported) {
      return (PlaybackPlayStatusLogger) result.result;
    }
    return newInstance();
  }

  public static PlaybackPlayStatusLogger_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7947);
    if (result.isSupported) {
      return (PlaybackPlayStatusLogger_Factory) result.result;
    }
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can build a logger without going through the factory instance.
   */
  public static PlaybackPlayStatusLogger newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7948);
    if (result.isSupported) {
      return (PlaybackPlayStatusLogger) result.result;
    }
    return new PlaybackPlayStatusLogger();
  }
}
