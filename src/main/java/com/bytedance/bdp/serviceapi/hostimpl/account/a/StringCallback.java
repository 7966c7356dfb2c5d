/*
 * Single-method callback that hands one string result back to the caller.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.a;

public interface StringCallback {
  void onResult(String s);
}
