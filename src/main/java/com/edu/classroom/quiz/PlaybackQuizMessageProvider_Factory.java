/*
 * Builds PlaybackQuizMessageProvider objects for Dagger around a MessageProvider. provide() reads
 * the provider each time and passes the result to the constructor through newInstance(), with no
 * field injection afterwards. The factory is built through its public constructor, and each method
 * first consults the Robust hook.
 */
package com.edu.classroom.quiz;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackQuizMessageProvider_Factory implements Factory {
  // Hook set by the Robust hot-patch runtime; a supported patch replaces the method body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set in the constructor and read on each provide(), so each new object gets whatever
   * MessageProvider the provider returns at that moment.
   */
  private Provider<MessageProvider> messageProviderProvider;

  public PlaybackQuizMessageProvider_Factory(Provider<MessageProvider> messageProviderProvider) {
    this.messageProviderProvider = messageProviderProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlaybackQuizMessageProvider provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8073);
    if (result.isSupported) {
      return (PlaybackQuizMessageProvider) result.result;
    }
    return newInstance(messageProviderProvider.get());
  }

  public static PlaybackQuizMessageProvider newInstance(MessageProvider messageProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{messageProvider}, null, changeQuickRedirect, true, 8075);
    if (result.isSupported) {
      return (PlaybackQuizMessageProvider) result.result;
    }
    return new PlaybackQuizMessageProvider(messageProvider);
  }
}
