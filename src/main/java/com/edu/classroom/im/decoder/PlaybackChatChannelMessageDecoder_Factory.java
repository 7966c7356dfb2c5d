/*
 * Produces PlaybackChatChannelMessageDecoder objects on request. get defers to provide, and
 * provide defers to the static provideInstance, which calls the no-argument constructor. Before
 * running its own body, each of provide, provideInstance and create checks PatchProxy and returns
 * a patch's result instead when one is supported. create always ends at the single factory held by
 * the nested holder class.
 */
package com.edu.classroom.im.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaybackChatChannelMessageDecoder_Factory implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public Object get() {
    return provide();
  }

  public PlaybackChatChannelMessageDecoder provide() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6893);
    if (proxyResult.isSupported) {
      return (PlaybackChatChannelMessageDecoder)proxyResult.result;
    }
    // Because provide builds through provideInstance, a patch on provideInstance also changes what
    // provide returns when provide itself is not patched.
    return provideInstance();
  }

  public static PlaybackChatChannelMessageDecoder provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6895);
    if (proxyResult.isSupported) {
      return (PlaybackChatChannelMessageDecoder)proxyResult.result;
    }
    return new PlaybackChatChannelMessageDecoder();
  }

  public static PlaybackChatChannelMessageDecoder_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6894);
    if (proxyResult.isSupported) {
      return (PlaybackChatChannelMessageDecoder_Factory)proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final PlaybackChatChannelMessageDecoder_Factory INSTANCE = new PlaybackChatChannelMessageDecoder_Factory();
  }
}
