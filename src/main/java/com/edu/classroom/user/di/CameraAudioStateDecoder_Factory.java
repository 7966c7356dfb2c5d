/*
 * Supplies CameraAudioStateDecoder objects through Dagger without dependencies: get() goes to
 * createDecoder, which goes to newDecoder, so each request yields a fresh decoder. create()
 * returns one shared factory kept in a holder class. Every method lets PatchProxy answer first and
 * returns its value when the result is supported.
 */
package com.edu.classroom.user.di;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CameraAudioStateDecoder_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object get() {
    return createDecoder();
  }

  public CameraAudioStateDecoder createDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9744);
    if (result.isSupported) {
      return (CameraAudioStateDecoder) result.result;
    }
    return newDecoder();
  }

  public static CameraAudioStateDecoder_Factory create() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9745);
    if (result.isSupported) {
      return (CameraAudioStateDecoder_Factory) result.result;
    }
    // The holder class is initialized on first use, so the JVM builds the shared factory once,
    // lazily and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static CameraAudioStateDecoder newDecoder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9746);
    if (result.isSupported) {
      return (CameraAudioStateDecoder) result.result;
    }
    return new CameraAudioStateDecoder();
  }

  private static final class InstanceHolder {
    private static final CameraAudioStateDecoder_Factory INSTANCE = new CameraAudioStateDecoder_Factory();
  }
}
