/*
 * Declares an abstract context service, marked as usable from any process, whose implementations
 * supply the IApiRuntime that CP APIs obtain through it.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

/** CP API的[IApiRuntime]通过本Service获得 */
@AnyProcess
abstract class CpApiService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    abstract fun getApiRuntime(): IApiRuntime
}
