/*
 * Builds LiveBuzzerManagerImpl objects for Dagger from a repository provider and a message
 * dispatcher provider. get() calls createInstance(), which reads one value from each provider and
 * hands both to the static newInstance(), so each call constructs a new manager. Each public
 * method first asks PatchProxy; if the result reports isSupported, its object is returned and the
 * normal path is skipped.
 */
package com.edu.classroom.buzzer.manager;

import dagger.internal.Factory;

import com.edu.classroom.buzzer.repo.BuzzerRepository;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveBuzzerManagerImpl_Factory implements Factory {
  // Robust hotfix hook; when a patch is loaded, PatchProxy routes the calls to it.
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Read on every createInstance() call, not once at construction, so the provider decides whether
   * the same repository is reused across managers.
   */
  private final Provider<BuzzerRepository> repository;

  private final Provider<MessageDispatcher> dispatcher;

  public LiveBuzzerManagerImpl_Factory(Provider<BuzzerRepository> repository,
      Provider<MessageDispatcher> dispatcher) {
    this.repository = repository;
    this.dispatcher = dispatcher;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public LiveBuzzerManagerImpl createInstance() {
    // Instance methods pass this and false here; the static methods below pass null and true
    // because they have no receiver.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3205);
    if (result.isSupported) {
      return (LiveBuzzerManagerImpl) result.result;
    }
    LiveBuzzerManagerImpl instance = newInstance(repository.get(), dispatcher.get());
    return instance;
  }

  public static LiveBuzzerManagerImpl_Factory create(Provider<BuzzerRepository> repository,
      Provider<MessageDispatcher> dispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repository, dispatcher}, null, patchRedirect, true, 3206);
    if (result.isSupported) {
      return (LiveBuzzerManagerImpl_Factory) result.result;
    }
    return new LiveBuzzerManagerImpl_Factory(repository, dispatcher);
  }

  public static LiveBuzzerManagerImpl newInstance(BuzzerRepository repository,
      MessageDispatcher dispatcher) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{repository, dispatcher}, null, patchRedirect, true, 3207);
    if (result.isSupported) {
      return (LiveBuzzerManagerImpl) result.result;
    }
    return new LiveBuzzerManagerImpl(repository, dispatcher);
  }
}
