/*
 * Single-method callback that signals completion without passing any value.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.a;

public interface VoidCallback {
  void onComplete();
}
