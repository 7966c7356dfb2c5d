package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService

/**
 * Optional service the account init is looked up by; it adds no calls of its own.
 */
interface InitAccountTaskHook : IService
