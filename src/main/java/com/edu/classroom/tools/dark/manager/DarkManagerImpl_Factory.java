/*
 * Builds DarkManagerImpl objects for Dagger from two stored providers, a message dispatcher and a
 * string. Each createInstance() call, which get() forwards to, reads both providers afresh and
 * passes their values to the static newInstance(). create() wraps given providers in a new
 * factory. Every method lets PatchProxy substitute a patch's result before its own path runs.
 */
package com.edu.classroom.tools.dark.manager;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class DarkManagerImpl_Factory implements Factory {
  // Robust hot-patch redirect; a loaded patch may take over the methods below.
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<String> stringProvider;

  public DarkManagerImpl_Factory(Provider<MessageDispatcher> dispatcherProvider,
      Provider<String> stringProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Object get() {
     return createInstance();
  }

  public DarkManagerImpl createInstance() {
    // Nothing is passed to the patch here. A patched call therefore skips both providers entirely.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9511);
    if (result.isSupported) {
        return (DarkManagerImpl) result.result;
    } else {
        // The dispatcher is fetched before the string, and the string is passed on as roomId.
        return newInstance(dispatcherProvider.get(), stringProvider.get());
    }
  }

  public static DarkManagerImpl_Factory create(Provider<MessageDispatcher> dispatcherProvider,
      Provider<String> stringProvider) {
    // Unlike the no-input factories, this one has no shared instance, so each unpatched call
    // builds a new factory around the given providers.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcherProvider, stringProvider}, null, patchRedirect, true, 9512);
    if (result.isSupported) {
        return (DarkManagerImpl_Factory) result.result;
    } else {
        return new DarkManagerImpl_Factory(dispatcherProvider, stringProvider);
    }
  }

  public static DarkManagerImpl newInstance(MessageDispatcher dispatcher, String roomId) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcher, roomId}, null, patchRedirect, true, 9513);
    if (result.isSupported) {
        return (DarkManagerImpl) result.result;
    } else {
        return new DarkManagerImpl(dispatcher, roomId);
    }
  }
}
