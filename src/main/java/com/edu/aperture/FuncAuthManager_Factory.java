/*
 * Lets Dagger build FuncAuthManager from an IAuthorizeManager: get() resolves the stored provider
 * on each call and passes the result to newInstance, which calls the constructor. Nothing is
 * cached, so every get() returns a new FuncAuthManager.
 */
package com.edu.aperture;

import com.edu.classroom.authorize.api.IAuthorizeManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of FuncAuthManager.
 */
public final class FuncAuthManager_Factory implements Factory<FuncAuthManager> {
  private final Provider<IAuthorizeManager> authorizeManagerProvider;

  public FuncAuthManager_Factory(Provider<IAuthorizeManager> authorizeManagerProvider) {
    this.authorizeManagerProvider = authorizeManagerProvider;
  }

  @Override
  public FuncAuthManager get() {
    return newInstance(authorizeManagerProvider.get());
  }

  public static FuncAuthManager_Factory create(Provider<IAuthorizeManager> authorizeManagerProvider) {
    return new FuncAuthManager_Factory(authorizeManagerProvider);
  }

  /**
   * Direct path for a caller that already holds an authorize manager; no provider is involved.
   */
  public static FuncAuthManager newInstance(IAuthorizeManager authorizeManager) {
    return new FuncAuthManager(authorizeManager);
  }
}
