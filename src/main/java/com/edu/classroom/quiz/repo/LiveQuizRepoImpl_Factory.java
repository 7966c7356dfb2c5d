/*
 * Dagger Factory that builds LiveQuizRepoImpl from an IRetrofit provider. get() calls
 * createInstance, which pulls an IRetrofit from the provider and passes it to the static
 * newInstance wrapper around the constructor. create is the static entry point that wraps a
 * provider in a new factory. createInstance, create and newInstance each first offer the call to
 * Robust's PatchProxy and return the patched result when one is supported.
 */
package com.edu.classroom.quiz.repo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class LiveQuizRepoImpl_Factory implements Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Queried on each createInstance call, so every get() constructs a new LiveQuizRepoImpl;
     * nothing is cached here.
     */
    private final Provider<IRetrofit> retrofitProvider;

    @Override
    public Object get() {
        // Raw Factory type, so the result is returned as Object.
        return createInstance();
    }

    public LiveQuizRepoImpl_Factory(Provider<IRetrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public LiveQuizRepoImpl createInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8124);
        if (proxy.isSupported) {
            return (LiveQuizRepoImpl) proxy.result;
        }
        return newInstance(this.retrofitProvider.get());
    }

    public static LiveQuizRepoImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
        // Static call: a null receiver and a true flag, unlike createInstance, which passes this
        // and false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{retrofitProvider}, null, changeQuickRedirect, true, 8125);
        if (proxy.isSupported) {
            return (LiveQuizRepoImpl_Factory) proxy.result;
        }
        return new LiveQuizRepoImpl_Factory(retrofitProvider);
    }

    public static LiveQuizRepoImpl newInstance(IRetrofit iRetrofit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iRetrofit}, null, changeQuickRedirect, true, 8126);
        if (proxy.isSupported) {
            return (LiveQuizRepoImpl) proxy.result;
        }
        return new LiveQuizRepoImpl(iRetrofit);
    }
}
