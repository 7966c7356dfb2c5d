/*
 * Dagger factory for PlaybackAudioFollowSetting, which takes no dependencies. get() goes through
 * createInstance to newInstance, so each call returns a new setting object. getInstance returns a
 * single shared factory held in a nested holder class. Every method first offers its call to
 * PatchProxy via the static quickRedirect and returns a supported result in place of its own body.
 */
package com.edu.classroom.follow;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackAudioFollowSetting_Factory implements Factory<PlaybackAudioFollowSetting> {
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public PlaybackAudioFollowSetting get() {
    return createInstance();
  }

  public PlaybackAudioFollowSetting createInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, patch, false, 6737);
    if (proxyResult.isSupported) {
      return (PlaybackAudioFollowSetting) proxyResult.result;
    }
    return newInstance();
  }

  public static PlaybackAudioFollowSetting_Factory getInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6738);
    if (proxyResult.isSupported) {
      return (PlaybackAudioFollowSetting_Factory) proxyResult.result;
    }
    // The holder is loaded only when this line first runs, so the factory is created lazily and,
    // under JVM class-initialization rules, exactly once.
    return PlaybackAudioFollowSetting_Factory.InstanceHolder.INSTANCE;
  }

  public static PlaybackAudioFollowSetting newInstance() {
    ChangeQuickRedirect patch = quickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, patch, true, 6739);
    if (proxyResult.isSupported) {
      return (PlaybackAudioFollowSetting) proxyResult.result;
    }
    // A new object on every call; nothing here caches the setting, so any sharing must come from a
    // scoped binding elsewhere.
    PlaybackAudioFollowSetting instance = new PlaybackAudioFollowSetting();
    return instance;
  }

  private static final class InstanceHolder {
    private static final PlaybackAudioFollowSetting_Factory INSTANCE = new PlaybackAudioFollowSetting_Factory();
  }
}
