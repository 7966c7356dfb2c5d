/*
 * Replaces the template manager service at priority 10000 so that card templates come from the
 * app's assets under the "educard" base path, through a provider created with priority 5000.
 */
package com.edu.classroom.card.config

import android.content.Context
import com.bytedance.bdp.app.onecard.asset.AssetTemplateProvider
import com.bytedance.bdp.app.onecard.template.TemplateManagerService
import com.bytedance.bdp.app.onecard.template.TemplateManagerServiceImpl
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl

@BdpServiceImpl(
    priority = 10000,
    services = [TemplateManagerService::class]
)
class TemplateManagerImpl: TemplateManagerServiceImpl() {
    override fun createAssetProvider(context: Context): AssetTemplateProvider {
        return AssetTemplateProvider(context, priority = 5000, basePath = "educard")
    }
}
