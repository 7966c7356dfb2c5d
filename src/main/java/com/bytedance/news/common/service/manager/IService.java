package com.bytedance.news.common.service.manager;

/**
 * Marker for interfaces that are looked up through ServiceManager.
 */
public interface IService {
}
