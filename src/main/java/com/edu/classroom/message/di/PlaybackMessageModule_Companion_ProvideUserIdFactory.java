/*
 * Supplies the user id string to Dagger through one shared factory object that holds no state of
 * its own. get delegates to provideUserIdInstance, which first offers the call to PatchProxy and
 * otherwise falls through to the static provideUserId. That method reads the id from
 * PlaybackMessageModule.Companion and rejects null. create returns the single holder instance,
 * which is built when InstanceHolder is first loaded.
 */
package com.edu.classroom.message.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackMessageModule_Companion_ProvideUserIdFactory implements Factory<String> {
  /**
   * This field is passed to all three proxied calls below; because it is public and static, code
   * outside this class can set it.
   */
  public static ChangeQuickRedirect quickRedirect;

  @Override
  public String get() {
    return provideUserIdInstance();
  }

  public String provideUserIdInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 7396);
    // When the proxy reports the call as supported, its result is returned and the rest of the
    // method is skipped.
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    return provideUserId();
  }

  public static PlaybackMessageModule_Companion_ProvideUserIdFactory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7397);
    if (proxyResult.isSupported) {
      return (PlaybackMessageModule_Companion_ProvideUserIdFactory) proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  public static String provideUserId() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 7398);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // If the module returns null, this throws NullPointerException with this message, so a null id
    // never reaches the graph.
    return Preconditions.checkNotNull(PlaybackMessageModule.Companion.provideUserId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initialises this holder only on first access to INSTANCE, which gives lazy,
   * thread-safe creation of the one factory.
   */
  private static final class InstanceHolder {
    private static final PlaybackMessageModule_Companion_ProvideUserIdFactory INSTANCE = new PlaybackMessageModule_Companion_ProvideUserIdFactory();
  }
}
