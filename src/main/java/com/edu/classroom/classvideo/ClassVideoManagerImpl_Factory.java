/*
 * Builds ClassVideoManagerImpl instances for Dagger. A string, a controller and an NPY controller
 * go into the constructor, and then a repository, a message dispatcher, a decoder and a
 * play-status handler are assigned through ClassVideoManagerImpl_MembersInjector. The seven
 * providers are stored when the factory is constructed, and each is asked once per built manager,
 * so whether managers share dependencies depends on what those providers return. Every method
 * first hands its arguments to PatchProxy.proxy with the static patchRedirect; when the returned
 * result reports isSupported, that result is returned and the normal body is skipped.
 */
package com.edu.classroom.classvideo;

import dagger.internal.Factory;

import com.edu.classroom.classvideo.api.IClassVideoController;
import com.edu.classroom.classvideo.api.repo.ClassVideoRepo;
import com.edu.classroom.classvideo.decoder.VideoDataDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Provider;

public final class ClassVideoManagerImpl_Factory implements Factory {
    public static ChangeQuickRedirect patchRedirect;
    private final Provider<String> stringProvider;
    private final Provider<IClassVideoController> controllerProvider;
    private final Provider<NPYVideoController> npyControllerProvider;
    private final Provider<ClassVideoRepo> repoProvider;
    private final Provider<MessageDispatcher> dispatcherProvider;
    private final Provider<VideoDataDecoder> decoderProvider;
    private final Provider<PlayStatusHandler> handlerProvider;

    /**
     * Dagger's untyped entry point; it builds a new manager on every call rather than caching one.
     */
    @Override
    public Object get() {
        return createManager();
    }

    public ClassVideoManagerImpl_Factory(Provider<String> stringProvider, Provider<IClassVideoController> controllerProvider, Provider<NPYVideoController> npyControllerProvider, Provider<ClassVideoRepo> repoProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<VideoDataDecoder> decoderProvider, Provider<PlayStatusHandler> handlerProvider) {
        this.stringProvider = stringProvider;
        this.controllerProvider = controllerProvider;
        this.npyControllerProvider = npyControllerProvider;
        this.repoProvider = repoProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.decoderProvider = decoderProvider;
        this.handlerProvider = handlerProvider;
    }

    public ClassVideoManagerImpl createManager() {
        // This is an instance call, so it passes this and false, while the static methods below
        // pass null and true.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3816);
        if (result.isSupported) {
            return (ClassVideoManagerImpl) result.result;
        }
        // The constructor runs before any field injection, so the four injected fields are still
        // unset while ClassVideoManagerImpl's constructor executes.
        ClassVideoManagerImpl newManager = newManager(this.stringProvider.get(), this.controllerProvider.get(), this.npyControllerProvider.get());
        // Injection order is repo, dispatcher, decoder, handler; if a provider throws partway
        // through, the partly built manager is never returned.
        ClassVideoManagerImpl_MembersInjector.injectRepo(newManager, this.repoProvider.get());
        ClassVideoManagerImpl_MembersInjector.injectDispatcher(newManager, this.dispatcherProvider.get());
        ClassVideoManagerImpl_MembersInjector.injectDecoder(newManager, this.decoderProvider.get());
        ClassVideoManagerImpl_MembersInjector.injectHandler(newManager, this.handlerProvider.get());
        return newManager;
    }

    /**
     * Static entry used when wiring the graph; it only stores the providers and calls none of them
     * yet.
     */
    public static ClassVideoManagerImpl_Factory create(Provider<String> stringProvider, Provider<IClassVideoController> controllerProvider, Provider<NPYVideoController> npyControllerProvider, Provider<ClassVideoRepo> repoProvider, Provider<MessageDispatcher> dispatcherProvider, Provider<VideoDataDecoder> decoderProvider, Provider<PlayStatusHandler> handlerProvider) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringProvider, controllerProvider, npyControllerProvider, repoProvider, dispatcherProvider, decoderProvider, handlerProvider}, null, patchRedirect, true, 3817);
        if (result.isSupported) {
            return (ClassVideoManagerImpl_Factory) result.result;
        }
        return new ClassVideoManagerImpl_Factory(stringProvider, controllerProvider, npyControllerProvider, repoProvider, dispatcherProvider, decoderProvider, handlerProvider);
    }

    public static ClassVideoManagerImpl newManager(String str, IClassVideoController controller, NPYVideoController npyController) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, controller, npyController}, null, patchRedirect, true, 3818);
        if (result.isSupported) {
            return (ClassVideoManagerImpl) result.result;
        }
        return new ClassVideoManagerImpl(str, controller, npyController);
    }
}
