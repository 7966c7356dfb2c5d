/*
 * Produces ClassVideoRepoImpl objects, each built from the IRetrofit that the held provider
 * returns at call time. get delegates to createRepo, which calls newRepo; create and newRepo are
 * static counterparts for callers that have no factory instance. Each method returns the
 * PatchProxy.proxy result instead of running its body whenever that result reports isSupported.
 */
package com.edu.classroom.classvideo;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class ClassVideoRepoImpl_Factory implements Factory {
    public static ChangeQuickRedirect patchRedirect;
    private final Provider<IRetrofit> retrofitProvider;

    @Override
    public Object get() {
        return createRepo();
    }

    public ClassVideoRepoImpl_Factory(Provider<IRetrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public ClassVideoRepoImpl createRepo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3830);
        if (result.isSupported) {
            return (ClassVideoRepoImpl) result.result;
        }
        // The provider is queried on every call, so this factory keeps no repository of its own.
        return newRepo(this.retrofitProvider.get());
    }

    public static ClassVideoRepoImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null, patchRedirect, true, 3831);
        if (result.isSupported) {
            return (ClassVideoRepoImpl_Factory) result.result;
        }
        return new ClassVideoRepoImpl_Factory(retrofitProvider);
    }

    public static ClassVideoRepoImpl newRepo(IRetrofit iRetrofit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iRetrofit}, null, patchRedirect, true, 3832);
        if (result.isSupported) {
            return (ClassVideoRepoImpl) result.result;
        }
        return new ClassVideoRepoImpl(iRetrofit);
    }
}
