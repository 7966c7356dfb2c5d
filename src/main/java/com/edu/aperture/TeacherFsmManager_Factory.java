/*
 * Builds TeacherFsmManager objects for Dagger from a MessageDispatcher and an IValidStreamManager.
 * get() forwards to provide(), which reads both providers and calls the static create().
 * newFactory() builds the factory from the two providers. Each method first offers the call to the
 * Robust PatchProxy and returns a supported patch result in place of its own body.
 */
package com.edu.aperture;

import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TeacherFsmManager_Factory implements dagger.internal.Factory {
  /**
   * Static hook consulted in every method through PatchProxy.proxy.
   */
  public static ChangeQuickRedirect patchRedirect;

  private final javax.inject.Provider<MessageDispatcher> dispatcherProvider;

  private final javax.inject.Provider<IValidStreamManager> validStreamManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public TeacherFsmManager_Factory(
      javax.inject.Provider<MessageDispatcher> dispatcherProvider,
      javax.inject.Provider<IValidStreamManager> validStreamManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.validStreamManagerProvider = validStreamManagerProvider;
  }

  public TeacherFsmManager provide() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 360);
    if (proxy.isSupported) {
      return (TeacherFsmManager) proxy.result;
    }
    // The dispatcher comes first and the valid stream manager second, matching create(). Both
    // providers are read again on each call, and a new manager is built every time.
    return create(dispatcherProvider.get(), validStreamManagerProvider.get());
  }

  public static TeacherFsmManager_Factory newFactory(
      javax.inject.Provider<MessageDispatcher> dispatcherProvider,
      javax.inject.Provider<IValidStreamManager> validStreamManagerProvider) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dispatcherProvider, validStreamManagerProvider}, null, patchRedirect, true, 361);
    if (proxy.isSupported) {
      return (TeacherFsmManager_Factory) proxy.result;
    }
    return new TeacherFsmManager_Factory(dispatcherProvider, validStreamManagerProvider);
  }

  public static TeacherFsmManager create(MessageDispatcher dispatcher,
      IValidStreamManager validStreamManager) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dispatcher, validStreamManager}, null, patchRedirect, true, 362);
    if (proxy.isSupported) {
      return (TeacherFsmManager) proxy.result;
    }
    return new TeacherFsmManager(dispatcher, validStreamManager);
  }
}
