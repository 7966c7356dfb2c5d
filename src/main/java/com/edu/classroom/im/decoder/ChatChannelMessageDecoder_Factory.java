/*
 * Hands out ChatChannelMessageDecoder objects: get forwards to provide, which forwards to the
 * static provideInstance. provide, provideInstance and create each let PatchProxy return a patch's
 * result in place of the method body when it marks the call supported. create gives back one
 * factory instance shared through a nested holder class.
 */
package com.edu.classroom.im.decoder;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChatChannelMessageDecoder_Factory implements Factory {
  // Hot-patch redirect consulted before each method body.
  public static ChangeQuickRedirect patchRedirect;
  @Override
  public Object get() {
    return provide();
  }

  public ChatChannelMessageDecoder provide() {
    // Instance methods pass this and false to PatchProxy; static methods pass null and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6889);
    if (proxyResult.isSupported) {
      return (ChatChannelMessageDecoder)proxyResult.result;
    }
    return provideInstance();
  }

  public static ChatChannelMessageDecoder provideInstance() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6891);
    if (proxyResult.isSupported) {
      return (ChatChannelMessageDecoder)proxyResult.result;
    }
    // Each call that no patch answers builds a new decoder.
    return new ChatChannelMessageDecoder();
  }

  public static ChatChannelMessageDecoder_Factory create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6890);
    if (proxyResult.isSupported) {
      return (ChatChannelMessageDecoder_Factory)proxyResult.result;
    }
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final ChatChannelMessageDecoder_Factory INSTANCE = new ChatChannelMessageDecoder_Factory();
  }
}
