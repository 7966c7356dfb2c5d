package com.bytedance.news.common.service.manager;

/**
 * Marks an interface whose implementation the app finds through ServiceManager.
 */
public interface IService {
}
