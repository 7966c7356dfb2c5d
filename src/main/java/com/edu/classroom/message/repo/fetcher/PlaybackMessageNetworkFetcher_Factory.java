/*
 * Produces PlaybackMessageNetworkFetcher objects that wrap an IRetrofit obtained from the stored
 * provider. The flow runs from get to createFetcher to the static newFetcher, and create is the
 * static way to build the factory itself. Each of those three steps first consults
 * PatchProxy.proxy with the static patchRedirect, which every instance shares. Whenever the result
 * reports isSupported, it returns the supplied object.
 */
package com.edu.classroom.message.repo.fetcher;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackMessageNetworkFetcher_Factory implements
		Factory<PlaybackMessageNetworkFetcher> {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<IRetrofit> retrofitProvider;

	public PlaybackMessageNetworkFetcher_Factory(
			Provider<IRetrofit> retrofitProvider) {
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public PlaybackMessageNetworkFetcher get() {
		return createFetcher();
	}

	public PlaybackMessageNetworkFetcher createFetcher() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],
				this, patchRedirect, false, 7606);
		if (result.isSupported) {
			return ((PlaybackMessageNetworkFetcher) result.result);
		}
		return newFetcher(this.retrofitProvider.get());
	}

	public static PlaybackMessageNetworkFetcher_Factory create(
			Provider<IRetrofit> retrofitProvider) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { retrofitProvider }, null, patchRedirect, true, 7607);
		if (result.isSupported) {
			return ((PlaybackMessageNetworkFetcher_Factory) result.result);
		}
		return new PlaybackMessageNetworkFetcher_Factory(retrofitProvider);
	}

	public static PlaybackMessageNetworkFetcher newFetcher(
			IRetrofit retrofit) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { retrofit }, null, patchRedirect, true, 7608);
		if (result.isSupported) {
			return ((PlaybackMessageNetworkFetcher) result.result);
		}
		return new PlaybackMessageNetworkFetcher(retrofit);
	}
}
