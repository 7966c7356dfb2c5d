/*
 * Dagger factory for AudioRecordRingImpl. Each get() asks the Context provider once and passes the
 * result to the constructor through newInstance, so every call creates a new object. Both methods
 * first offer the call to PatchProxy via the static quickRedirect.
 */
package com.edu.classroom.follow.record;

import android.content.Context;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class AudioRecordRingImpl_Factory implements Factory<AudioRecordRingImpl> {
  public static ChangeQuickRedirect quickRedirect;

  /**
   * Asked on every get(), so each new object receives whatever Context the provider returns at
   * that moment.
   */
  private Provider<Context> contextProvider;

  public AudioRecordRingImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecordRingImpl get() {
    return createInstance();
  }

  public AudioRecordRingImpl createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6775);
    if (proxyResult.isSupported) {
      return (AudioRecordRingImpl) proxyResult.result;
    }
    return newInstance(contextProvider.get());
  }

  public static AudioRecordRingImpl newInstance(Context context) {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patch, true, 6777);
    if (proxyResult.isSupported) {
      return (AudioRecordRingImpl) proxyResult.result;
    }
    return new AudioRecordRingImpl(context);
  }
}
