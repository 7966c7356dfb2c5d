/*
 * Produces DarkRoomMessageDecoder objects for Dagger with no inputs. get() leads to
 * createInstance(), then to newInstance() and the constructor, and getInstance() returns one
 * shared factory. Each method runs PatchProxy first and uses its result whenever a patch reports
 * the call as supported.
 */
package com.edu.classroom.tools.dark.decode;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DarkRoomMessageDecoder_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  @Override
  public Object get() {
     return createInstance();
  }

  public DarkRoomMessageDecoder createInstance() {
    // A patched result is cast without a null check, so a patch that returns null makes this
    // method return null.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9500);
    if (result.isSupported) {
        return (DarkRoomMessageDecoder) result.result;
    } else {
        return newInstance();
    }
  }

  public static DarkRoomMessageDecoder_Factory getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9501);
    if (result.isSupported) {
        return (DarkRoomMessageDecoder_Factory) result.result;
    } else {
        return InstanceHolder.INSTANCE;
    }
  }

  public static DarkRoomMessageDecoder newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 9502);
    if (result.isSupported) {
        return (DarkRoomMessageDecoder) result.result;
    } else {
        return new DarkRoomMessageDecoder();
    }
  }

  private static final class InstanceHolder {
    /**
     * Class initialization runs once, so every unpatched getInstance() call returns this same
     * object.
     */
    private static final DarkRoomMessageDecoder_Factory INSTANCE = new DarkRoomMessageDecoder_Factory();
  }
}
