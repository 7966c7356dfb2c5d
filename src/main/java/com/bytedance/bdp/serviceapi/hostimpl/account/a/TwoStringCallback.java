/*
 * Single-method callback that reports completion with two string values.
 */
package com.bytedance.bdp.serviceapi.hostimpl.account.a;

public interface TwoStringCallback {
  void onDone(String s1, String s2);
}
