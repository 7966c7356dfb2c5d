/*
 * Supplies the detection screen's objects: provideAppLog gives a DetectAppLog as the IAppLog, and
 * createViewModel wraps the given log in a DeviceDetectViewModel. Each method returns a patch's
 * result instead when PatchProxy reports one.
 */
package com.edu.classroom.devicedetect.di

import com.edu.classroom.base.applog.IAppLog
import com.edu.classroom.devicedetect.DeviceDetectViewModel
import com.edu.classroom.devicedetect.applog.DetectAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DeviceDetectModule {
    fun createViewModel(
        appLog: IAppLog
    ): DeviceDetectViewModel {

        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(appLog), this, changeQuickRedirect, false, 5723)
        if (patchProxyResult.isSupported) {
            // The cast expects the patch to return this exact type; any other type throws
            // ClassCastException.
            return patchProxyResult.result as DeviceDetectViewModel
        }
        return DeviceDetectViewModel(appLog)
    }

    fun provideAppLog(): IAppLog {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5724)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as IAppLog
        }
        // Each call creates a new DetectAppLog, and nothing here keeps a shared instance.
        return DetectAppLog()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
