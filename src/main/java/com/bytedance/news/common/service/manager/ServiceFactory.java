package com.bytedance.news.common.service.manager;

/**
 * Builds a service on its first lookup; ServiceManager uses it once and drops it.
 */
public interface ServiceFactory<T> {
    T create();
}
