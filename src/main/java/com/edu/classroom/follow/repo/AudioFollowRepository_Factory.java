/*
 * Dagger factory for AudioRecordRepository's sibling type AudioFollowRepository, which needs no
 * dependencies. get() runs createInstance, which calls newInstance, so each call returns a new
 * repository. Both methods first offer the call to PatchProxy through the static quickRedirect and
 * return a supported result in its place.
 */
package com.edu.classroom.follow.repo;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AudioFollowRepository_Factory implements Factory<AudioFollowRepository> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public AudioFollowRepository get() {
    return createInstance();
  }

  public AudioFollowRepository createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6792);
    if (proxyResult.isSupported) {
      return (AudioFollowRepository) proxyResult.result;
    }
    return newInstance();
  }

  public static AudioFollowRepository newInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6794);
    if (proxyResult.isSupported) {
      return (AudioFollowRepository) proxyResult.result;
    }
    AudioFollowRepository instance = new AudioFollowRepository();
    return instance;
  }

  private static final class InstanceHolder {
    private static final AudioFollowRepository_Factory INSTANCE = new AudioFollowRepository_Factory();
  }
}
