/*
 * Builds AuthorizeManager objects from a token string, a message dispatcher and an auth data
 * decoder, each pulled from its provider when create() runs. createFactory wraps three providers
 * in a new factory, and createInstance takes values that are already resolved. A manager can
 * therefore be built with providers or without them. Each method first hands the call to the
 * Robust patch hook in redirect.
 */
package com.edu.classroom.authorize;

import dagger.internal.Factory;

import com.edu.classroom.authorize.decoder.AuthDataDecoder;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class AuthorizeManager_Factory implements Factory {
  public static ChangeQuickRedirect redirect;

  /**
   * The provider fields are final, so a factory stays tied to one set of providers for its whole
   * lifetime.
   */
  private final Provider<String> tokenProvider;

  private final Provider<MessageDispatcher> dispatcherProvider;

  private final Provider<AuthDataDecoder> decoderProvider;

  @Override
  public Object get() {
    return create();
  }

  public AuthorizeManager_Factory(Provider<String> tokenProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<AuthDataDecoder> decoderProvider) {
    this.tokenProvider = tokenProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.decoderProvider = decoderProvider;
  }

  public AuthorizeManager create() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 984);
    if (proxyResult.isSupported) {
      return (AuthorizeManager) proxyResult.result;
    }
    // All three providers are queried on every call, in the constructor's parameter order: token
    // first, then dispatcher, then decoder.
    return createInstance(tokenProvider.get(), dispatcherProvider.get(), decoderProvider.get());
  }

  /**
   * Static entry point that returns a new factory on each call rather than a cached one.
   */
  public static AuthorizeManager_Factory createFactory(Provider<String> tokenProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<AuthDataDecoder> decoderProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { tokenProvider, dispatcherProvider, decoderProvider }, null, redirect, true, 985);
    if (proxyResult.isSupported) {
      return (AuthorizeManager_Factory) proxyResult.result;
    }
    return new AuthorizeManager_Factory(tokenProvider, dispatcherProvider, decoderProvider);
  }

  public static AuthorizeManager createInstance(String token, MessageDispatcher dispatcher, AuthDataDecoder decoder) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { token, dispatcher, decoder }, null, redirect, true, 986);
    if (proxyResult.isSupported) {
      return (AuthorizeManager) proxyResult.result;
    }
    return new AuthorizeManager(token, dispatcher, decoder);
  }
}
