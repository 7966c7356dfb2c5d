/*
 * Builds PageManagerImpl objects from a MessageDispatcher and a PageDataDecoder, each taken from
 * its Provider at the time of the call. get delegates to createPageManager, which reads both
 * providers and passes the values to the static newPageManager. create is the static entry that
 * wraps the providers in a new factory. In each of these three methods PatchProxy.proxy is asked
 * first with the static, instance-shared patchRedirect, and a result marked isSupported is cast
 * and returned instead of the normal construction.
 */
package com.edu.classroom.page;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.page.decoder.PageDataDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class PageManagerImpl_Factory implements Factory<PageManagerImpl> {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<MessageDispatcher> messageDispatcherProvider;
	private final Provider<PageDataDecoder> pageDataDecoderProvider;

	public PageManagerImpl_Factory(Provider<MessageDispatcher> messageDispatcherProvider, Provider<PageDataDecoder> pageDataDecoderProvider) {
		this.messageDispatcherProvider = messageDispatcherProvider;
		this.pageDataDecoderProvider = pageDataDecoderProvider;
	}

	@Override
	public PageManagerImpl get() {
		return this.createPageManager();
	}

	public PageManagerImpl createPageManager() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7775);
		if (result.isSupported) {
			return (PageManagerImpl) result.result;
		}

		// The dispatcher is read before the decoder. Each get call produces a separate
		// PageManagerImpl unless a patch redirect returns one.
		return newPageManager(this.messageDispatcherProvider.get(), this.pageDataDecoderProvider.get());
	}

	public static PageManagerImpl_Factory create(Provider<MessageDispatcher> messageDispatcherProvider, Provider<PageDataDecoder> pageDataDecoderProvider) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcherProvider, pageDataDecoderProvider}, null, patchRedirect, true, 7776);
		if (result.isSupported) {
			return (PageManagerImpl_Factory) result.result;
		}

		return new PageManagerImpl_Factory(messageDispatcherProvider, pageDataDecoderProvider);
	}

	public static PageManagerImpl newPageManager(MessageDispatcher messageDispatcher, PageDataDecoder pageDataDecoder) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{messageDispatcher, pageDataDecoder}, null, patchRedirect, true, 7777);
		if (result.isSupported) {
			return (PageManagerImpl) result.result;
		}

		return new PageManagerImpl(messageDispatcher, pageDataDecoder);
	}
}
