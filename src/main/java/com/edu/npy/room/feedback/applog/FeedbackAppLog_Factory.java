/*
 * Supplies FeedbackAppLog instances for Dagger with no dependencies, so get simply delegates to
 * newInstance. Both methods check Robust's PatchProxy first and return a patched result when one
 * is supported, otherwise falling back to the no-argument constructor.
 */
package com.edu.npy.room.feedback.applog;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedbackAppLog_Factory implements Factory<FeedbackAppLog> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public FeedbackAppLog get() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13600);
    if (result.isSupported) {
      return (FeedbackAppLog) result.result;
    }
    return newInstance();
  }

  /**
   * Static, so the patch lookup passes a null receiver and the static flag as true.
   */
  public static FeedbackAppLog newInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13602);
    if (result.isSupported) {
      return (FeedbackAppLog) result.result;
    }
    return new FeedbackAppLog();
  }

  private static final class InstanceHolder {
    private static final FeedbackAppLog_Factory INSTANCE = new FeedbackAppLog_Factory();
  }
}
