package com.edu.classroom.envelope.manager;

import dagger.internal.Factory;

import com.edu.classroom.envelope.api.EnvelopeRepository;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 * Holds providers and builds a new LiveEnvelopeManagerImpl on every get(), with no caching of its
 * own.
 */
public final class LiveEnvelopeManagerImpl_Factory implements Factory {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<String> stringProvider;

	private final Provider<MessageDispatcher> dispatcherProvider;

	private final Provider<EnvelopeRepository> repositoryProvider;

	public LiveEnvelopeManagerImpl_Factory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<EnvelopeRepository> repositoryProvider) {
		this.stringProvider = stringProvider;
		this.dispatcherProvider = dispatcherProvider;
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Each call asks every provider again, so whether dependencies are shared depends on how those
	 * providers were bound.
	 */
	public LiveEnvelopeManagerImpl createInstance() {
		// If a redirect is installed and reports the call as supported, its result is returned and
		// the body below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6539);
		if (proxyResult.isSupported)	{
			return (LiveEnvelopeManagerImpl) proxyResult.result;
		}
		// Argument order must match the constructor: the String provider supplies the room ID,
		// then the dispatcher, then the repository.
		return newInstance(stringProvider.get(), dispatcherProvider.get(), repositoryProvider.get());
	}

	/**
	 * Creates a factory backed by the given providers.
	 *
	 * @param stringProvider the stringProvider.
	 * @param dispatcherProvider the dispatcherProvider.
	 * @param repositoryProvider the repositoryProvider.
	 * @return a new {@link LiveEnvelopeManagerImpl_Factory}.
	 */
	public static LiveEnvelopeManagerImpl_Factory createFactory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<EnvelopeRepository> repositoryProvider) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, dispatcherProvider, repositoryProvider}, null, patchRedirect, true, 6540);
		if (proxyResult.isSupported)	{
			return (LiveEnvelopeManagerImpl_Factory) proxyResult.result;
		}
		return new LiveEnvelopeManagerImpl_Factory(stringProvider, dispatcherProvider, repositoryProvider);
	}

	/**
	 * Invokes the constructor.
	 *
	 * @param roomID raw value of the corresponding dependency
	 * @param dispatcher raw value of the corresponding dependency
	 * @param repo raw value of the corresponding dependency
	 * @return a new instance of {@link LiveEnvelopeManagerImpl}.
	 */
	public static LiveEnvelopeManagerImpl newInstance(String roomID, MessageDispatcher dispatcher, EnvelopeRepository repo) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomID, dispatcher, repo}, null, patchRedirect, true, 6541);
		if (proxyResult.isSupported)	{
			return (LiveEnvelopeManagerImpl) proxyResult.result;
		}
		// Callers can also use this directly with ready values, without going through any
		// provider.
		return new LiveEnvelopeManagerImpl(roomID, dispatcher, repo);
	}

	/**
	 * Returns Object because Factory is used raw; callers cast to LiveEnvelopeManagerImpl.
	 */
	@Override
	public Object get() {
		return createInstance();
	}

	
}
