/*
 * Provides an app context for Lynx pages. Its modules are a LynxCpApiModule followed by a
 * CommonCpApiModule. The current activity is read from the provider on each call and is null when
 * no context is set. getAppInfo returns a new AppInfo every time.
 */
package com.bytedance.bdp.cpapi

import android.app.Activity
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.module.AppBaseModule
import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.appbase.module.CommonCpApiModule

open class LynxAppContext(open val source: ApiContextProvider) : BdpAppContext() {
    override fun getDependAppBaseModules(): MutableList<AppBaseModule> {
        return mutableListOf(LynxCpApiModule(), CommonCpApiModule())
    }

    override fun getCurrentActivity(): Activity? {
        return source.bdLynxApiContext?.activity
    }

    override fun getAppInfo(): AppInfo {
        return AppInfo()
    }
}
