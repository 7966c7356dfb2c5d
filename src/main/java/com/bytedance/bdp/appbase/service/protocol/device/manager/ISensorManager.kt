package com.bytedance.bdp.appbase.service.protocol.device.manager

/** Device sensors (gyroscope, accelerometer...); a device service subclass provides it. */
interface ISensorManager
