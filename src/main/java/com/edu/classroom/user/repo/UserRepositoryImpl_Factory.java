/*
 * Creates UserRepositoryImpl objects for Dagger from an IRetrofit and a base URL string, both read
 * from providers. get() calls buildRepository, which fetches both values on every call and passes
 * them to newInstance, so each request constructs a new repository. create() builds a new factory
 * each time it is called, unlike the dependency-free factories that reuse one instance. Each
 * method returns PatchProxy's value first when that result is supported.
 */
package com.edu.classroom.user.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory {
  // Robust hot-fix hook; each method defers to a loaded patch first.
  public static ChangeQuickRedirect changeQuickRedirect;

  private final Provider<IRetrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  public UserRepositoryImpl_Factory(Provider<IRetrofit> retrofitProvider,
      Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Object get() {
    return buildRepository();
  }

  public UserRepositoryImpl buildRepository() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9755);
    if (result.isSupported) {
      return (UserRepositoryImpl) result.result;
    }
    // retrofitProvider is read before baseUrlProvider, and the values go to the UserRepositoryImpl
    // constructor in that same order.
    return newInstance(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<IRetrofit> retrofitProvider,
      Provider<String> baseUrlProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider, baseUrlProvider}, null,
        changeQuickRedirect, true, 9756);
    if (result.isSupported) {
      return (UserRepositoryImpl_Factory) result.result;
    }
    return new UserRepositoryImpl_Factory(retrofitProvider, baseUrlProvider);
  }

  /**
   * newInstance skips the providers, so callers can build a repository from values they already
   * hold.
   */
  public static UserRepositoryImpl newInstance(IRetrofit retrofit, String baseUrl) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit, baseUrl}, null,
        changeQuickRedirect, true, 9757);
    if (result.isSupported) {
      return (UserRepositoryImpl) result.result;
    }
    return new UserRepositoryImpl(retrofit, baseUrl);
  }
}
