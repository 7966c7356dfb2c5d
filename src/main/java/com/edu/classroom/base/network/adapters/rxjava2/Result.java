/*
 * Holds either an SsResponse or a Throwable, never both. It is built only through the two factory
 * methods, which reject a null argument with NullPointerException. ResultObservable uses it so
 * that errors arrive as items, not as stream errors.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A wrapper for either an HTTP response or an error.
 */
public final class Result<T> {

  public static ChangeQuickRedirect patchRedirect;
  public static <T> Result<T> error(Throwable error) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, null, patchRedirect, true, 1402);
    if (result.isSupported) {
      return (Result<T>) result.result;
    }
    if (error == null) throw new NullPointerException("error == null");
    return new Result<>(null, error);
  }

  public static <T> Result<T> response(SsResponse<T> response) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, patchRedirect, true, 1403);
    if (result.isSupported) {
      return (Result<T>) result.result;
    }
    if (response == null) throw new NullPointerException("response == null");
    return new Result<>(response, null);
  }

  private final SsResponse<T> response;
  private final Throwable error;

  /**
   * Private, so the factories are the only way in and the one-or-the-other rule holds.
   */
  private Result(SsResponse<T> response, Throwable error) {
    this.response = response;
    this.error = error;
  }
}
