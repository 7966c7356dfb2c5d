package com.edu.classroom.feedback;

import dagger.internal.Factory;

import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

/**
 * Holds providers and builds a new FeedbackProvider on every get(), with no caching of its own.
 */
public final class FeedbackProvider_Factory implements Factory {
	public static ChangeQuickRedirect patchRedirect;
	private final Provider<String> stringProvider;

	private final Provider<MessageDispatcher> dispatcherProvider;

	public FeedbackProvider_Factory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider) {
		this.stringProvider = stringProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	/**
	 * Both providers are asked again on each call, so whether the dispatcher is shared depends on
	 * how it was bound.
	 */
	public FeedbackProvider createInstance() {
		// If a redirect is installed and reports the call as supported, its result is returned and
		// the body below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6590);
		if (proxyResult.isSupported)	{
			return (FeedbackProvider) proxyResult.result;
		}
		// Argument order must match the constructor: the String provider supplies the room ID,
		// then the dispatcher.
		return newInstance(stringProvider.get(), dispatcherProvider.get());
	}

	/**
	 * Creates a factory backed by the given providers.
	 *
	 * @param stringProvider the stringProvider.
	 * @param dispatcherProvider the dispatcherProvider.
	 * @return a new {@link FeedbackProvider_Factory}.
	 */
	public static FeedbackProvider_Factory createFactory(Provider<String> stringProvider, Provider<MessageDispatcher> dispatcherProvider) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringProvider, dispatcherProvider}, null, patchRedirect, true, 6591);
		if (proxyResult.isSupported)	{
			return (FeedbackProvider_Factory) proxyResult.result;
		}
		return new FeedbackProvider_Factory(stringProvider, dispatcherProvider);
	}

	/**
	 * Invokes the constructor.
	 *
	 * @param roomId raw value of the corresponding dependency
	 * @param dispatcher raw value of the corresponding dependency
	 * @return a new instance of {@link FeedbackProvider}.
	 */
	public static FeedbackProvider newInstance(String roomId, MessageDispatcher dispatcher) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roomId, dispatcher}, null, patchRedirect, true, 6592);
		if (proxyResult.isSupported)	{
			return (FeedbackProvider) proxyResult.result;
		}
		return new FeedbackProvider(roomId, dispatcher);
	}

	/**
	 * Returns Object because Factory is used raw; callers cast to FeedbackProvider.
	 */
	@Override
	public Object get() {
		return createInstance();
	}

	
}
