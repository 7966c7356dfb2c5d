/*
 * Dagger factory for LiveAudioFollowSetting, which takes no dependencies. get() goes through
 * createInstance to newInstance, so every call builds a new setting object. getInstance instead
 * hands out one shared factory object. Each method first offers its call to PatchProxy through the
 * static quickRedirect and returns a supported result instead of running its own body.
 */
package com.edu.classroom.follow;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveAudioFollowSetting_Factory implements Factory<LiveAudioFollowSetting> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public LiveAudioFollowSetting get() {
    return createInstance();
  }

  public LiveAudioFollowSetting createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6734);
    if (proxyResult.isSupported) {
      return (LiveAudioFollowSetting) proxyResult.result;
    }
    return newInstance();
  }

  public static LiveAudioFollowSetting_Factory getInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6735);
    if (proxyResult.isSupported) {
      return (LiveAudioFollowSetting_Factory) proxyResult.result;
    }
    // The holder class is initialized on first access, so the shared factory is created lazily,
    // and JVM class-initialization rules create it only once even under concurrent callers.
    return InstanceHolder.INSTANCE;
  }

  public static LiveAudioFollowSetting newInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6736);
    if (proxyResult.isSupported) {
      return (LiveAudioFollowSetting) proxyResult.result;
    }
    LiveAudioFollowSetting instance = new LiveAudioFollowSetting();
    return instance;
  }

  private static final class InstanceHolder {
    private static final LiveAudioFollowSetting_Factory INSTANCE = new LiveAudioFollowSetting_Factory();
  }
}
