/*
 * An injection factory with no inputs: get and createInstance each build a new EnvelopeRepoImpl
 * through createRepository, while create returns one shared factory. The shared factory sits in a
 * nested holder class, so it is built on the first create call.
 */
package com.edu.classroom.envelope.repository;

import dagger.internal.Factory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EnvelopeRepoImpl_Factory implements Factory {
	public static ChangeQuickRedirect patchRedirect;

	public EnvelopeRepoImpl createInstance() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6556);
		if (proxyResult.isSupported)	{
			return (EnvelopeRepoImpl) proxyResult.result;
		}
		// The factory caches nothing, so every call yields a separate repository.
		return createRepository();
	}

	/**
	 * Returns the shared instance of this factory.
	 *
	 * @return the shared {@link EnvelopeRepoImpl_Factory}.
	 */
	public static EnvelopeRepoImpl_Factory create() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6557);
		if (proxyResult.isSupported)	{
			return (EnvelopeRepoImpl_Factory) proxyResult.result;
		}
		// JVM class initialization runs the holder's initializer once, on first access, even when
		// threads race.
		return InstanceHolder.instance;
	}

	/**
	 * Invokes the constructor.
	 *
	 * @return a new instance of {@link EnvelopeRepoImpl}.
	 */
	public static EnvelopeRepoImpl createRepository() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6558);
		if (proxyResult.isSupported)	{
			return (EnvelopeRepoImpl) proxyResult.result;
		}
		return new EnvelopeRepoImpl();
	}

	/**
	 * The Factory is used untyped here, so get returns Object and callers must cast.
	 */
	@Override
	public Object get() {
		return createInstance();
	}

	private static final class InstanceHolder {

		/**
		 * The only instance that create hands out.
		 */
		private static final EnvelopeRepoImpl_Factory instance = new EnvelopeRepoImpl_Factory();
	}
}
