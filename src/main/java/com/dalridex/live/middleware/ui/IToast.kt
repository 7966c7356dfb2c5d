/*
 * Toast service contract with message-text and resource-id variants.
 */
package com.dalridex.live.middleware.ui

import com.bytedance.news.common.service.manager.IService

interface IToast : IService {
    fun showToast(msg: String, usePhoneDimen: Boolean)

    fun showToast(res: Int, usePhoneDimen: Boolean)
}
