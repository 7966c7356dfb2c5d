package com.edu.classroom.card.config

import android.content.Context
import com.bytedance.bdp.app.onecard.asset.a_2
import com.bytedance.bdp.app.onecard.template.TemplateManagerService
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl

@BdpServiceImpl(
    priority = 10000,
    services = [TemplateManagerService::class]
)
class TemplateManagerImpl: com.bytedance.bdp.app.onecard.template.a_2() {
    override fun d(context: Context): a_2? {
        // Each call returns a new object with fixed version 5000 and channel "educard".
        return a_2(context, version = 5000, channel = "educard")
    }
}
