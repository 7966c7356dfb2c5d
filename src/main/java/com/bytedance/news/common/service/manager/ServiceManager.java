/*
 * Resolves service interfaces to cached instances, looking first in a cache, then in a one-shot
 * registered factory, then in ServiceCreator, then in a generated proxy class. The first non-null
 * result is cached, and any pending callback for that interface fires once.
 */
package com.bytedance.news.common.service.manager;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private static final ConcurrentHashMap<Class, Object> services = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, ServiceFactory<?>> factories = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class, ServiceCallback> callbacks = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls) {
        Object service = services.get(cls);
        if (service == null) {
            // Second check under a lock on the Class object, so two threads doing a first lookup
            // of the same interface do not both build it.
            synchronized (cls) {
                service = services.get(cls);
                if (service != null) {
                    return (T) service;
                }

                ServiceFactory factory = factories.get(cls);
                if (factory != null) {
                    service = factory.create();
                    // The factory is dropped after its first use even when it returns null, so a
                    // factory that fails is never retried and the later sources take over.
                    factories.remove(cls);
                    if (service != null) {
                        cacheService(cls, (T) service);
                        return (T) service;
                    }
                }

                service = ServiceCreator.createService(cls);
                if (service != null) {
                    cacheService(cls, (T) service);
                    return (T) service;
                }

                service = loadServiceProxy(cls);
                if (service != null) {
                    cacheService(cls, (T) service);
                    return (T) service;
                }
            }
        }
        // If every source returns null, null is returned and nothing is cached.
        return (T) service;
    }

    public static <T> void registerService(Class<T> cls, T service) {
        services.put(cls, service);
    }

    public static <T> void registerFactory(Class<T> cls, ServiceFactory<T> factory) {
        factories.put(cls, factory);
    }

    public static <T> void unregisterService(Class<T> cls, T service) {
        // Removes the entry only while cls still maps to an object equal to service.
        services.remove(cls, service);
    }

    private static <T> void cacheService(Class<T> cls, T service) {
        services.put(cls, service);
        ServiceCallback callback = callbacks.get(cls);
        if (callback != null) {
            callback.onServiceCreated(service);
            // The callback is removed after firing, so it runs at most once per interface.
            callbacks.remove(cls);
        }
    }

    // Falls back to a generated "<interface>__ServiceProxy" class, if present.
    @SuppressWarnings("unchecked")
    private static <T> T loadServiceProxy(Class<T> cls) {
        T t = null;
        // Example: for a.b.Foo this looks up a.b.Foo__ServiceProxy; a missing class or a failed
        // instantiation is caught and yields null.
        String proxyClsName = String.format("%s__ServiceProxy", cls.getName());
        try {
            Class<?> proxyCls = Class.forName(proxyClsName);
            Object proxy = proxyCls.newInstance();
            if (proxy instanceof IServiceProxy) {
                IServiceProxy serviceProxy = (IServiceProxy) proxy;
                t = (T) serviceProxy.newInstance();
            }
        } catch (Exception ignore) {}
        return t;
    }
}
