/*
 * Declares the service for loading a one-card template bundle from the entity parsed out of a
 * one-card URI, and for assembling a TemplateManager from provider names. Results of a fetch come
 * back through FetchCallback as either a loaded bundle or a failure that carries no reason.
 */
package com.bytedance.bdp.app.onecard.template

import android.content.Context
import com.bytedance.bdp.app.onecard.schema.OneCardUriEntity
import com.bytedance.bdp.app.onecard.template.manager.TemplateManager
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.bdpbase.annotation.BdpService
import com.bytedance.bdp.bdpbase.service.IBdpService

@BdpService
interface TemplateManagerService : IBdpService {

    interface FetchCallback {
        fun onSuccess(template: TemplateBundle)
        fun onFailure()
    }

    /**
     * 用于从一码通url中获取bdlynx卡片模板和填充数据
     * @param providersName 模板加载策略provider的标识
     */
    fun fetchBDLynxTemplateAndFill(
        context: Context,
        providersName: List<String>,
        oneCardEntity: OneCardUriEntity,
        callback: FetchCallback
    )

    /**
     * 传入存在的provider名字，返回一个组装好的TemplateManager
     * @param providersName provider的列表
     * @return 组装好的TemplateManager
     */
    fun obtainLynxTemplateManager(context: Context, providersName: List<String>): TemplateManager
}
