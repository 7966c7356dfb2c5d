/*
 * Builds PlaybackChatFetcher objects from an IRetrofit and a list of ChatInfoBlock, each pulled
 * from its Provider on every get call. get delegates to createFetcher, which reads both providers
 * and hands the values to the static newFetcher. Each of those two steps first offers the call to
 * PatchProxy.proxy and returns that result when it is marked supported. patchRedirect is static,
 * so all instances of the factory share it.
 */
package com.edu.classroom.message.repo.fetcher;

import dagger.internal.Factory;

import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.message.repo.model.ChatInfoBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import javax.inject.Provider;

public final class PlaybackChatFetcher_Factory implements Factory<PlaybackChatFetcher> {
	public static ChangeQuickRedirect patchRedirect;
	private Provider<IRetrofit> retrofitProvider;
	private Provider<List<ChatInfoBlock>> chatBlocksProvider;

	public PlaybackChatFetcher_Factory() {
	}

	public PlaybackChatFetcher_Factory(Provider<IRetrofit> retrofitProvider,
			Provider<List<ChatInfoBlock>> chatBlocksProvider) {
		this.retrofitProvider = retrofitProvider;
		this.chatBlocksProvider = chatBlocksProvider;
	}

	/**
	 * Builds the factory directly, without consulting PatchProxy first, unlike createFetcher and
	 * newFetcher.
	 */
	public static PlaybackChatFetcher_Factory create(Provider<IRetrofit> retrofitProvider,
			Provider<List<ChatInfoBlock>> chatBlocksProvider) {
		return new PlaybackChatFetcher_Factory(retrofitProvider, chatBlocksProvider);
	}

	@Override
	public PlaybackChatFetcher get() {
		return createFetcher();
	}

	public PlaybackChatFetcher createFetcher() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],
				this, patchRedirect, false, 7590);
		if (result.isSupported) {
			return ((PlaybackChatFetcher) result.result);
		}
		return newFetcher(this.retrofitProvider.get(),
				this.chatBlocksProvider.get());
	}

	public static PlaybackChatFetcher newFetcher(IRetrofit retrofit,
			List<ChatInfoBlock> chatBlocks) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { retrofit, chatBlocks }, null, patchRedirect,
				true, 7592);
		if (result.isSupported) {
			return ((PlaybackChatFetcher) result.result);
		}
		return new PlaybackChatFetcher(retrofit, chatBlocks);
	}
}
