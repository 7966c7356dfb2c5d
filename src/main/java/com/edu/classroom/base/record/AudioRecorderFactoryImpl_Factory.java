/*
 * Supplies new AudioRecorderFactoryImpl objects to Dagger. get() goes through provideInstance(),
 * which returns the Robust patch proxy's result when the proxy reports the call as supported.
 * Otherwise it calls the static newAudioRecorderFactoryImpl(), which checks the proxy again before
 * calling the no-argument constructor. Unless the proxy answers, each call builds a fresh object,
 * because the factory caches nothing.
 */
package com.edu.classroom.base.record;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AudioRecorderFactoryImpl_Factory implements Factory<AudioRecorderFactoryImpl> {
  public static ChangeQuickRedirect patchRedirect;


  @Override
  public AudioRecorderFactoryImpl get() {
    return provideInstance();
  }

  public AudioRecorderFactoryImpl provideInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1696);
    if (proxy.isSupported) {
      return (AudioRecorderFactoryImpl) proxy.result;
    }
    return newAudioRecorderFactoryImpl();
  }

  public static AudioRecorderFactoryImpl newAudioRecorderFactoryImpl() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 1698);
    if (proxy.isSupported) {
      return (AudioRecorderFactoryImpl) proxy.result;
    }
    return new AudioRecorderFactoryImpl();
  }

  private static final class InstanceHolder {

    private static final AudioRecorderFactoryImpl_Factory instance = new AudioRecorderFactoryImpl_Factory();
  }
}
