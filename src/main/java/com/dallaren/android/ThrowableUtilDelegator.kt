/*
 * Forwards IThrowableUtil calls to the service found through ServiceManagerExt; a missing service
 * throws when the object initializes.
 */
package com.dallaren.android

object ThrowableUtilDelegator : IThrowableUtil by com.bytedance.news.common.service.manager.ext.ServiceManagerExt.getService(IThrowableUtil::class)!!
