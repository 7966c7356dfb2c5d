package com.edu.classroom.envelope.manager;

import dagger.internal.Factory;

import com.edu.classroom.envelope.api.EnvelopeRepository;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 * Holds providers and builds a new PlaybackEnvelopeManagerImpl on every get(). It differs from the
 * live factory only by the extra play status handler.
 */
public final class PlaybackEnvelopeManagerImpl_Factory implements Factory {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<String> stringProvider;

	private final Provider<MessageDispatcher> dispatcherProvider;

	private final Provider<EnvelopeRepository> repositoryProvider;

	private final Provider<PlayStatusHandler> handlerProvider;

	public PlaybackEnvelopeManagerImpl_Factory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<EnvelopeRepository> repositoryProvider,
			Provider<PlayStatusHandler> handlerProvider) {
		this.stringProvider = stringProvider;
		this.dispatcherProvider = dispatcherProvider;
		this.repositoryProvider = repositoryProvider;
		this.handlerProvider = handlerProvider;
	}

	/**
	 * Each call asks all four providers again, so whether dependencies are shared depends on how
	 * those providers were bound.
	 */
	public PlaybackEnvelopeManagerImpl createInstance() {
		// If a redirect is installed and reports the call as supported, its result is returned and
		// the body below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6549);
		if (proxyResult.isSupported)	{
			return (PlaybackEnvelopeManagerImpl) proxyResult.result;
		}
		// Argument order must match the constructor: the String provider supplies the room ID,
		// then the dispatcher, the repository and the handler.
		return newInstance(stringProvider.get(), dispatcherProvider.get(), repositoryProvider.get(), handlerProvider.get());
	}

	/**
	 * Creates a factory backed by the given providers.
	 *
	 * @param stringProvider the stringProvider.
	 * @param dispatcherProvider the dispatcherProvider.
	 * @param repositoryProvider the repositoryProvider.
	 * @param handlerProvider the handlerProvider.
	 * @return a new {@link PlaybackEnvelopeManagerImpl_Factory}.
	 */
	public static PlaybackEnvelopeManagerImpl_Factory createFactory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider,
			Provider<EnvelopeRepository> repositoryProvider, Provider<PlayStatusHandler> handlerProvider) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, dispatcherProvider, repositoryProvider, handlerProvider}, null,
				patchRedirect, true, 6550);
		if (proxyResult.isSupported)	{
			return (PlaybackEnvelopeManagerImpl_Factory) proxyResult.result;
		}
		return new PlaybackEnvelopeManagerImpl_Factory(stringProvider, dispatcherProvider, repositoryProvider, handlerProvider);
	}

	/**
	 * Invokes the constructor.
	 *
	 * @param roomId raw value of the corresponding dependency
	 * @param dispatcher raw value of the corresponding dependency
	 * @param repo raw value of the corresponding dependency
	 * @param playStatusHandler raw value of the corresponding dependency
	 * @return a new instance of {@link PlaybackEnvelopeManagerImpl}.
	 */
	public static PlaybackEnvelopeManagerImpl newInstance(String roomId, MessageDispatcher dispatcher, EnvelopeRepository repo,
			PlayStatusHandler playStatusHandler) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, dispatcher, repo, playStatusHandler}, null, patchRedirect, true, 6551);
		if (proxyResult.isSupported)	{
			return (PlaybackEnvelopeManagerImpl) proxyResult.result;
		}
		// Callers can also use this directly with ready values, without going through any
		// provider.
		return new PlaybackEnvelopeManagerImpl(roomId, dispatcher, repo, playStatusHandler);
	}

	/**
	 * Returns Object because Factory is used raw; callers cast to PlaybackEnvelopeManagerImpl.
	 */
	@Override
	public Object get() {
		return createInstance();
	}

	
}
