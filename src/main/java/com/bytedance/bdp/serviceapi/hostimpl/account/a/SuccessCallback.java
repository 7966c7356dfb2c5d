/*
 * Single-method callback for a success outcome, carrying one string argument.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.a;

public interface SuccessCallback {
  void onSuccess(String userInfoMapJson);
}
