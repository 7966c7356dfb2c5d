package com.bytedance.news.common.service.manager;

/**
 * Implemented by the "<interface>__ServiceProxy" classes that ServiceManager tries last.
 */
public interface IServiceProxy<T> {
    T newInstance();
}
