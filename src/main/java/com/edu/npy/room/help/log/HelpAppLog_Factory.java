/*
 * Supplies HelpAppLog objects with no dependencies: get delegates to the static newInstance, and
 * both methods first ask PatchProxy for a replacement result before falling back to constructing a
 * new HelpAppLog.
 */
package com.edu.npy.room.help.log;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpAppLog_Factory implements Factory<HelpAppLog> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public HelpAppLog_Factory() {
  }

  @Override
  public HelpAppLog get() {
    // A supported proxy result is returned as is; otherwise neither method caches, so each call
    // yields a distinct HelpAppLog.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14017);
    if (patchProxyResult.isSupported) {
      return (HelpAppLog)patchProxyResult.result;
    }
    return newInstance();
  }

  public static HelpAppLog newInstance() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 14019);
    if (patchProxyResult.isSupported) {
      return (HelpAppLog)patchProxyResult.result;
    }
    return new HelpAppLog();
  }

  private static final class InstanceHolder {
    private static final HelpAppLog_Factory INSTANCE = new HelpAppLog_Factory();
  }
}
