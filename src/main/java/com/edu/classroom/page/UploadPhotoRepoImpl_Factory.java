/*
 * Supplies UploadPhotoRepoImpl objects that wrap an IRetrofit read from the stored provider on
 * each get call. The path runs from get to createRepo to the static newRepo, and create builds the
 * factory itself from the provider. Each step first offers its arguments to PatchProxy.proxy with
 * the static patchRedirect, which all instances share. It returns the redirected object whenever
 * isSupported is set and otherwise falls through to plain construction.
 */
package com.edu.classroom.page;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class UploadPhotoRepoImpl_Factory implements Factory<UploadPhotoRepoImpl> {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<IRetrofit> retrofitProvider;

	public UploadPhotoRepoImpl_Factory(Provider<IRetrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public UploadPhotoRepoImpl get() {
		return this.createRepo();
	}

	public UploadPhotoRepoImpl createRepo() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7786);
		if (result.isSupported) {
			return (UploadPhotoRepoImpl) result.result;
		}

		return newRepo(this.retrofitProvider.get());
	}

	public static UploadPhotoRepoImpl_Factory create(Provider<IRetrofit> retrofitProvider) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofitProvider}, null, patchRedirect, true, 7787);
		if (result.isSupported) {
			return (UploadPhotoRepoImpl_Factory) result.result;
		}

		return new UploadPhotoRepoImpl_Factory(retrofitProvider);
	}

	public static UploadPhotoRepoImpl newRepo(IRetrofit retrofit) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{retrofit}, null, patchRedirect, true, 7788);
		if (result.isSupported) {
			return (UploadPhotoRepoImpl) result.result;
		}

		// Reached only when the proxy result was not marked supported, so each repo made here
		// holds the retrofit passed in.
		return new UploadPhotoRepoImpl(retrofit);
	}
}
