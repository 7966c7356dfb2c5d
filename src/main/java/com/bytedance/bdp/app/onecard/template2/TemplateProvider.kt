/*
 * Contract for template sources: a name and a priority, one synchronous template load, and
 * callback-based group-config and template loads; BaseTemplateProvider implements all three loads
 * from a resolved group path.
 */
package com.bytedance.bdp.app.onecard.template2

interface TemplateProvider {

    // 模板提供器的名称
    val name: String

    // 模板提供器的优先级
    val priority: Int

    /**
     * 同步加载模板数据
     */
    fun loadTemplate(
        groupId: String,
        cardId: String,
        options: TemplateOptions? = null
    ): TemplateBundle?

    /**
     * 拉取并加载 group 配置，是否真的拉取由具体实现控制
     */
    fun fetchAndLoadGroupConfig(
        groupId: String,
        options: TemplateOptions?,
        callback: ((GroupConfig?) -> Unit)?
    )

    /**
     * 异步加载模板数据
     */
    fun loadTemplateAsync(
        groupId: String,
        cardId: String,
        options: TemplateOptions? = null,
        callback: TemplateCallback?
    )
}
