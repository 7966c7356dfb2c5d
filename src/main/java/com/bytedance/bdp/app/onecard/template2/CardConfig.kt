package com.bytedance.bdp.app.onecard.template2

import org.json.JSONObject

/**
 * cardId 对应的模板配置描述
 *
 * @param version 模板版本号
 * @param id 模板ID
 * @param path 模板存放路径
 * @param desc 模板描述
 * @param fetchRes 是否拉取资源
 * @param resPrefix 资源路径前缀列表
 * @param extra 额外参数
 */
class CardConfig(
    private val version: String,
    val id: String,
    val path: String,
    private val desc: String?,
    private val fetchRes: Boolean,
    private val resPrefix: List<String>?,
    private val extra: JSONObject?,
)
