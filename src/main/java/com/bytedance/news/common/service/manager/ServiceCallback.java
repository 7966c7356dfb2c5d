package com.bytedance.news.common.service.manager;

/**
 * Told once when ServiceManager creates and caches the service it waits for.
 */
public interface ServiceCallback<T> {
    void onServiceCreated(T service);
}
