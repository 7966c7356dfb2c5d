package com.bytedance.bdp.appbase.service.protocol.extra

import android.content.Context
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.service.protocol.extra.entity.LaunchAppCallback

/**
 * application extra functional ability service
 */
abstract class ExtraAbilityService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    /**
     * 查看应用是否存在
     *
     * @param packageName 包名
     * @return 查看应用是否存在
     */
    abstract fun checkAppInstall(context: Context, packageName: String): Boolean

    /**
     * 拉起应用
     *
     * @param packageName 包名
     * @param scheme      scheme 信息
     */
    abstract fun launchApp(context: Context, scheme: String, packageName: String, callback: LaunchAppCallback)

    /**
     * 是否能够拉起应用
     *
     */
    abstract fun canLaunchApp(): Boolean
}
