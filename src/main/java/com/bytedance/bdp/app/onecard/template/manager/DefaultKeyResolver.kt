/*
 * Builds cache keys by joining groupId and cardId with no separator, e.g. "g1" and "c2" give
 * "g1c2"; options are ignored.
 */
package com.bytedance.bdp.app.onecard.template.manager

import com.bytedance.bdp.app.onecard.template2.TemplateOptions

/**
 * 默认的 Key 转换策略
 */
class DefaultKeyResolver : TemplateManager.KeyResolver {
    /**
     * 通过参数获取缓存Key
     */
    override fun resolveKey(groupId: String, cardId: String, options: TemplateOptions?): String {
        return listOf(groupId, cardId).reduce { acc, str -> acc + str }
    }
}
