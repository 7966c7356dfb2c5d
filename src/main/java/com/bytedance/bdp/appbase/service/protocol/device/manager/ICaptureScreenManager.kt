package com.bytedance.bdp.appbase.service.protocol.device.manager

/** Screen capture of the device; a device service subclass provides it. */
interface ICaptureScreenManager
