/*
 * Overrides the OneCard Lynx init config at priority 10000, so the debug flag follows the
 * classroom settings and is re-read on every access.
 */
package com.edu.classroom.card.config

import com.bytedance.bdp.app.onecard.init.OneCardLynxInitConfigService
import com.bytedance.bdp.app.onecard.init.OneCardLynxInitConfigServiceImpl
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.edu.classroom.base.config.ClassroomConfig

@BdpServiceImpl(
    priority = 10000,
    services = [OneCardLynxInitConfigService::class],
)
class OneCardConfigServiceImpl: OneCardLynxInitConfigServiceImpl() {
    override val isEnableDebug: Boolean get() = ClassroomConfig.getInstance().getSettingsConfig().isLynxCardDebug()
}
