/*
 * Runtime exception built from an unsuccessful SsResponse that keeps its status code, its reason
 * and the response itself. The message has the form "HTTP 404 Not Found", taken from the raw
 * response.
 */
package com.edu.classroom.base.network.adapters.rxjava2;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** Exception carrying the HTTP response it was built from. */
public class HttpException extends RuntimeException {

  public static ChangeQuickRedirect patchRedirect;
  @SuppressLint("RestrictedApi")
  private static String buildMessage(SsResponse<?> response) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, patchRedirect, true, 1401);
    if (result.isSupported) {
      return (String) result.result;
    }
    // A null response fails here with this message, before the constructor reads any field.
    Preconditions.checkNotNull(response, "response == null");
    return "HTTP " + response.code() + " " + response.raw().getReason();
  }

  private final int code;
  private final String message;
  /**
   * Transient, so Java serialization of the exception leaves the response out.
   */
  private final transient SsResponse<?> response;

  public HttpException(SsResponse<?> response) {
    super(buildMessage(response));
    this.code = response.code();
    this.message = response.raw().getReason();
    this.response = response;
  }
}
