/*
 * Builds a OneCardUriEntity from the bdp_group_id, bdp_card_id and one_card_query custom fields
 * plus the schema token and version type. Host app id and version are attached to the template
 * options.
 */
package com.bytedance.bdp.app.onecard.schema

import com.bytedance.bdp.app.onecard.meta.ProviderParams
import com.bytedance.bdp.app.onecard.template2.TemplateOptions
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.schema.SchemaInfo
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import java.net.URLDecoder

@BdpServiceImpl(services = [OneCardSchemaService::class], priority = - 10)
class OneCardSchemaServiceImpl : OneCardSchemaService {
    override fun processBdpScheme(schemaInfo: SchemaInfo): OneCardUriEntity? {
        val groupId = schemaInfo.getCustomField("bdp_group_id")
        val cardId = schemaInfo.getCustomField("bdp_card_id")
        val token = schemaInfo.token
        val versionType = schemaInfo.versionType.name
        val strQuery = schemaInfo.getCustomField("one_card_query")
        // URLDecoder.decode throws on a null string, so a missing or malformed one_card_query
        // becomes a null query.
        val query = try {
             URLDecoder.decode(strQuery)
        } catch (e: Exception) {
            null
        }
        // The card id is the only required field; without it no entity is produced.
        if (cardId.isNullOrEmpty()) {
            return null
        } else {
            val params =
                    ProviderParams(groupId.isNullOrEmpty(), versionType, token).apply {
                        val hostInfo =
                                (BdpManager.getInst().getService(BdpInfoService::class.java) as BdpInfoService).hostInfo
                        aid = hostInfo.appId
                        appVersion = hostInfo.appVersion
                    }
            val templateOptions = TemplateOptions(params)
            // Any version type name other than "current" turns off both preload and forceRefresh.
            if (versionType != "current") {
                templateOptions.preload = false
                templateOptions.forceRefresh = false
            }
            // A missing group id falls back to the card id, e.g. card c1 with no group yields
            // groupId c1.
            val actualGroupId = if (groupId.isNullOrEmpty()) {
                cardId
            } else {
                groupId
            }
            return OneCardUriEntity(actualGroupId, cardId, templateOptions).apply {
                this@apply.query = query
                this@apply.schemaInfo = schemaInfo
            }
        }
    }
}
