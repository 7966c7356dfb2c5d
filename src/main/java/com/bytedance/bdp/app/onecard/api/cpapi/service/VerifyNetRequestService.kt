/*
 * An abstract HTTP request service bound to an app context, which adds no members of its own.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.request.contextservice.HttpRequestService

abstract class VerifyNetRequestService(context: BdpAppContext): HttpRequestService(context)
