/*
 * Mutable per-request options for providers; extras and lynxCardPath have private setters, and a
 * non-null lynxCardPath makes BaseTemplateProvider skip config.json.
 */
package com.bytedance.bdp.app.onecard.template2

/**
 * 用于传递额外参数给模板提供器
 */
open class TemplateOptions() {
    // 是否为预请求
    var preload: Boolean = false
    // 是否强制刷新
    var forceRefresh: Boolean = false

    // 需要传递给模板提供器的额外数据
    var extras: List<TemplateExtra> = listOf()
        private set

    var lynxCardPath: String? = null
        private set

    constructor(onlyExtras: TemplateExtra) : this() {
        this.extras = listOf(onlyExtras)
    }
}
