/*
 * Forwards initRoom to the IRoomInitializer implementation looked up through ServiceManagerExt
 * when this object is first accessed; a null lookup throws at that access.
 */
package com.dalridex.live.middleware.init

import android.app.Application
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object RoomInitializerDelegate : IRoomInitializer {

	private val delegate: IRoomInitializer = ServiceManagerExt.getService(IRoomInitializer::class)!!

	override fun initRoom(application: Application) {
		delegate.initRoom(application)
	}
}
