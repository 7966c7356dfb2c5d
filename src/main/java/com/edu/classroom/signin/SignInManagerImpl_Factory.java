/*
 * Builds SignInManagerImpl objects from two injected providers, a MessageDispatcher and a
 * SignInRepository. create wraps the providers in a factory, get forwards to provide, provide
 * reads both providers on every call, and newInstance hands the values to the constructor. Each of
 * create, provide and newInstance first calls PatchProxy.proxy with the static patchRedirect hook.
 * When the result reports isSupported, the method returns that result cast to its own return type
 * instead of running its body.
 */
package com.edu.classroom.signin;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.signin.api.SignInRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class SignInManagerImpl_Factory implements Factory {
  public static ChangeQuickRedirect patchRedirect;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<SignInRepository> repositoryProvider;

  public SignInManagerImpl_Factory(Provider<MessageDispatcher> dispatcherProvider,
      Provider<SignInRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * Because the proxy check comes first, an intercepted call never touches either provider.
   * Otherwise both are read left to right, dispatcher first and then repository, and each
   * unintercepted call builds a new manager.
   */
  public SignInManagerImpl provide() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9178);
    if (result.isSupported) {
      return (SignInManagerImpl) result.result;
    }
    return newInstance(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static SignInManagerImpl_Factory create(Provider<MessageDispatcher> dispatcherProvider,
      Provider<SignInRepository> repositoryProvider) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcherProvider, repositoryProvider}, null, patchRedirect, true, 9179);
    if (result.isSupported) {
      return (SignInManagerImpl_Factory) result.result;
    }
    return new SignInManagerImpl_Factory(dispatcherProvider, repositoryProvider);
  }

  public static SignInManagerImpl newInstance(MessageDispatcher dispatcher,
      SignInRepository repository) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{dispatcher, repository}, null, patchRedirect, true, 9180);
    if (result.isSupported) {
      return (SignInManagerImpl) result.result;
    }
    return new SignInManagerImpl(dispatcher, repository);
  }
}
