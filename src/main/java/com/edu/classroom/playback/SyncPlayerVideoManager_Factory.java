/*
 * Builds SyncPlayerVideoManager objects for Dagger from three providers. provide() passes the
 * Context and IPlayStatusLog to the constructor via newInstance(), then writes the provided Long
 * into the manager's baseTimestamp field through the members injector. Each provide() call reads
 * every provider again and returns a new manager, unless a Robust patch returns one instead.
 */
package com.edu.classroom.playback;

import android.content.Context;

import dagger.internal.Factory;

import com.edu.classroom.util.IPlayStatusLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class SyncPlayerVideoManager_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<Context> contextProvider;

  private final Provider<IPlayStatusLog> playStatusLogProvider;

  /**
   * Supplies the value stored as baseTimestamp. The Long from get() is unboxed when passed to
   * injectLongValue's long parameter, so a null value would throw NullPointerException.
   */
  private final Provider<Long> longValueProvider;

  public SyncPlayerVideoManager_Factory(Provider<Context> contextProvider,
      Provider<IPlayStatusLog> playStatusLogProvider, Provider<Long> longValueProvider) {
    this.contextProvider = contextProvider;
    this.playStatusLogProvider = playStatusLogProvider;
    this.longValueProvider = longValueProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public SyncPlayerVideoManager provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7892);
    if (result.isSupported) {
      return (SyncPlayerVideoManager) result.result;
    }
    SyncPlayerVideoManager instance = newInstance(contextProvider.get(), playStatusLogProvider.get());
    // Runs after construction, so the constructor cannot see the provided value; it only arrives
    // here.
    SyncPlayerVideoManager_MembersInjector.injectLongValue(instance, longValueProvider.get());
    return instance;
  }

  public static SyncPlayerVideoManager_Factory create(Provider<Context> contextProvider,
      Provider<IPlayStatusLog> playStatusLogProvider, Provider<Long> longValueProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{contextProvider, playStatusLogProvider, longValueProvider}, null, changeQuickRedirect, true, 7893);
    if (result.isSupported) {
      return (SyncPlayerVideoManager_Factory) result.result;
    }
    return new SyncPlayerVideoManager_Factory(contextProvider, playStatusLogProvider, longValueProvider);
  }

  public static SyncPlayerVideoManager newInstance(Context context,
      IPlayStatusLog playStatusLog) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{context, playStatusLog}, null, changeQuickRedirect, true, 7894);
    if (result.isSupported) {
      return (SyncPlayerVideoManager) result.result;
    }
    return new SyncPlayerVideoManager(context, playStatusLog);
  }
}
