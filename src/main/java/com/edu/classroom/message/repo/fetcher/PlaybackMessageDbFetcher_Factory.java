/*
 * Supplies PlaybackMessageDbFetcher objects built around a PlaybackMessageDao taken from the
 * stored provider. get goes through createFetcher, which reads the provider once per call and
 * passes the DAO to the static newFetcher. create, createFetcher and newFetcher each first pass
 * their arguments to PatchProxy.proxy with the shared static patchRedirect. They return the
 * redirected result when it is marked supported and fall back to plain construction otherwise.
 */
package com.edu.classroom.message.repo.fetcher;

import dagger.internal.Factory;

import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PlaybackMessageDbFetcher_Factory implements
		Factory<PlaybackMessageDbFetcher> {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<PlaybackMessageDao> daoProvider;

	public PlaybackMessageDbFetcher_Factory(
			Provider<PlaybackMessageDao> daoProvider) {
		this.daoProvider = daoProvider;
	}

	@Override
	public PlaybackMessageDbFetcher get() {
		return createFetcher();
	}

	public PlaybackMessageDbFetcher createFetcher() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],
				this, patchRedirect, false, 7598);
		if (result.isSupported) {
			return ((PlaybackMessageDbFetcher) result.result);
		}
		// The DAO is read from the provider on every call, so each fetcher gets whatever instance
		// the provider yields at that moment.
		return newFetcher(this.daoProvider.get());
	}

	public static PlaybackMessageDbFetcher_Factory create(
			Provider<PlaybackMessageDao> daoProvider) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { daoProvider }, null, patchRedirect, true, 7599);
		if (result.isSupported) {
			return ((PlaybackMessageDbFetcher_Factory) result.result);
		}
		return new PlaybackMessageDbFetcher_Factory(daoProvider);
	}

	public static PlaybackMessageDbFetcher newFetcher(
			PlaybackMessageDao dao) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { dao }, null, patchRedirect, true, 7600);
		if (result.isSupported) {
			return ((PlaybackMessageDbFetcher) result.result);
		}
		return new PlaybackMessageDbFetcher(dao);
	}
}
