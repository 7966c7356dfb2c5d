package com.bytedance.bdp.app.onecard.template.manager

import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.template2.TemplateOptions

/**
 * @description 模板管理器
 */
interface TemplateManager {
    /**
     * 根据groupId, cardId异步加载模板
     *
     * @param callback 回调
     */
    fun loadTemplateAsync(groupId: String, cardId: String, options: TemplateOptions?, callback: LoadCallback?)

    /**
     * 根据groupId列表预先加载模板
     */
    fun preload(groupIds: List<String>, options: TemplateOptions?)

    /**
     * 模板加载回调
     */
    interface LoadCallback {
        /**
         * 加载成功
         *
         * @param template 模板内容
         */
        fun onSuccess(template: TemplateBundle)

        /**
         * 加载失败
         */
        fun onFailure()
    }

    /**
     * 加载Key Resolver
     */
    interface KeyResolver {
        /**
         * 通过参数获取缓存Key
         */
        fun resolveKey(groupId: String, cardId: String, options: TemplateOptions?): String;
    }
}
