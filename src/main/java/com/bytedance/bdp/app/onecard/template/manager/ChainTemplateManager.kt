/*
 * Loads a template by trying providers from highest to lowest priority. loadTemplateAsync moves
 * the work to an IO thread and posts results back on the UI thread. loadTemplateInternal tries the
 * cache first, then a synchronous pass over all providers, then a chain of ProviderNode objects
 * that ask each provider asynchronously in turn until one returns a bundle. Providers are sorted
 * once at construction.
 */
package com.bytedance.bdp.app.onecard.template.manager

import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.template2.TemplateCallback
import com.bytedance.bdp.app.onecard.template2.TemplateOptions
import com.bytedance.bdp.app.onecard.template2.TemplateProvider
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import java.util.LinkedList

/**
 * @description Chain组织 多 策略 load
 */
open class ChainTemplateManager(list: List<TemplateProvider>) : TemplateManager {
    private val providers = LinkedList<TemplateProvider>()

    private var keyResolver: TemplateManager.KeyResolver = DefaultKeyResolver()
    private val cache: TemplateCache

    init {
        cache = TemplateCache()
        this.providers.addAll(list)

        if (this.providers.size > 1) {

            // 排序，高优的 Provider 排在前面
            this.providers.sortWith { o1, o2 -> compareValues(o2.priority, o1.priority) }
        }
    }

    override fun loadTemplateAsync(
        groupId: String,
        cardId: String,
        options: TemplateOptions?,
        callback: TemplateManager.LoadCallback?
    ) {
        BdpThreadUtil.runOnWorkIO({
            loadTemplateInternal(
                groupId,
                cardId,
                options,
                object : TemplateManager.LoadCallback {
                    override fun onSuccess(template: TemplateBundle) {
                        // Both outcomes are re-posted to the UI thread, so the caller's callback
                        // does not run on the worker thread or a provider's thread.
                        BdpThreadUtil.runOnUIThread {
                            if (callback != null) {
                                callback.onSuccess(template)
                            }
                        }
                    }

                    override fun onFailure() {
                        BdpThreadUtil.runOnUIThread {
                            callback?.onFailure()
                        }
                    }
                }
            )
        })
    }

    protected open fun loadTemplateInternal(
        groupId: String,
        cardId: String,
        options: TemplateOptions?,
        callback: TemplateManager.LoadCallback?
    ) {
        // With null options, preload defaults to true and the cache is read. Only an explicit
        // preload of false skips the cache read.
        val preload: Boolean = (options?.preload ?: true)

        // 试读缓存
        val cacheKey = keyResolver.resolveKey(groupId, cardId, options)
        var result: TemplateBundle? = null
        if (preload) {
            result = cache.get(cacheKey)
        }
        if (result != null) {
            // 缓存命中
            callback?.onSuccess(result)
            return
        }

        // 快速过一遍，如果顺次节点有同步返回的，那就快速返回
        for (provich in providers) {
            // A provider that answers synchronously wins here, even over a higher-priority
            // provider that returned null now but could answer asynchronously. Every provider may
            // then be queried again in the chain below.
            result = provich.loadTemplate(groupId, cardId, options)
            if (result != null) {
                callback?.onSuccess(result)
                return
            }
        }

        // 节点头
        var head: ProviderNode? = null

        // 当前尾部节点
        var tail: ProviderNode? = null

        // 构造责任链区间
        for (provider in providers) {
            // Each node starts its successor only when its own result is null. With no providers,
            // head stays null and the load reports failure.
            val node = ProviderNode(groupId, cardId, options, provider, callback)
            if (head == null) {
                head = node
            }
            if (tail != null) {
                tail.setNext(node)
            }
            tail = node
        }

        // 启动链
        if (head != null) {
            // Only the head is started; each later node starts from its predecessor's null result,
            // so at most one request from this chain is in flight at a time.
            head.start()
        } else {
            callback?.onFailure()
        }
    }

    override fun preload(groupIds: List<String>, options: TemplateOptions?) {
        // Asks every provider to fetch every group's config, provider by provider, with no
        // callback, so the outcomes are not reported and the template cache is not touched.
        BdpThreadUtil.runOnWorkIO({
            for (provider in providers) {
                for (groupId in groupIds) {
                    provider.fetchAndLoadGroupConfig(groupId, options, null)
                }
            }
        })
    }

    /**
     * Adapts one provider's TemplateCallback into the chain by holding the shared load callback
     * and an optional successor.
     */
    class ProviderNode(
        private val groupId: String,
        private val cardId: String,
        private val options: TemplateOptions?,
        private val provider: TemplateProvider,
        private val callback: TemplateManager.LoadCallback?
    ) : TemplateCallback {
        private var next: ProviderNode? = null

        fun setNext(next: ProviderNode?) {
            this.next = next
        }

        fun start() {
            provider.loadTemplateAsync(groupId, cardId, options, this)
        }

        override fun onTemplateLoaded(template: TemplateBundle?) {
            val nextNode = next
            if (template != null) {
                // 非空则直接回调成功
                callback?.onSuccess(template)
            } else {
                if (nextNode != null) {

                    // 空且有后继，则顺延到后继执行下一次请求
                    nextNode.start()
                } else {

                    // 空且没有后继，则宣布失败
                    callback?.onFailure()
                }
            }
        }
    }
}
