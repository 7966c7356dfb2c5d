/*
 * Lets outside callers use the equipment check by reading when detection last succeeded and by
 * opening DeviceDetectActivity. Both members hand off to a patch when PatchProxy reports one.
 */
package com.edu.classroom.devicedetect.impl

import android.content.Context
import android.content.Intent
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.devicedetect.DeviceDetectActivity
import com.edu.classroom.devicedetect.DeviceDetectViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.equipment.IClassroomEquipment

class ClassroomEquipmentImpl: IClassroomEquipment {

    override val lastSuccessTime: Long get() {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 5731)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // Reads the stored timestamp from shared preferences under the view model's success key,
        // and gives 0 when nothing was saved.
        return SharedPref.getSharedPreferences(ClassroomConfig.get().context?.applicationContext)
            .getLong(DeviceDetectViewModel.successTimestampKey, 0)
    }

    override fun launchCheckEquipment(context: Context, token: String) {
        if (PatchProxy.proxy(arrayOf<Any>(context, token), this, changeQuickRedirect, false, 5732).isSupported) {
            return
        }
        try {
            // An empty token leaves the current token and uid as they are, while a non-empty one
            // is stored and the uid is refreshed from the account info.
            if (token.isNotEmpty()) {
                ClassroomConfig.get().setToken(token)
                ClassroomConfig.get().setUid(ClassroomConfig.get().accountInfo.userId.invoke())
            }
            Intent(context, DeviceDetectActivity::class.java).let { intent ->
                intent.putExtra("detect_type", 1)
                context.startActivity(intent)
            }
        } catch (e: ClassNotFoundException) {
            // Only ClassNotFoundException is caught here; its stack trace is printed, and the
            // activity does not open.
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
