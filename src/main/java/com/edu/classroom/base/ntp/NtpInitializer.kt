/*
 * Sets up the RealTime NTP clock in the background and reports back through a callback. If
 * RealTime is already initialized the callback fires at once. Otherwise a Completable reads the
 * configured server address list, hands any parsed addresses to RealTime, initializes it with the
 * app context and then calls onComplete.
 */
package com.edu.classroom.base.ntp

import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.rxjava.toIo
import io.reactivex.Completable
import org.json.JSONArray
import org.json.JSONException

object NtpInitializer {
    fun initialize(onComplete: () -> Unit = {}) {
        // Calls onComplete right away, so a caller waiting on it gets its signal when
        // RealTime is already set up.
        if (RealTime.isInitialized()) {
            // init好了
            onComplete()
            return
        }
        // 初始化Realtime(ntp)
        Completable.fromAction {
            // The provider's string is read as a JSON array of strings; for example, ["a","b"]
            // yields two addresses.
            val ntpAddress = ClassroomConfig.get().getNtpConfig().getServerAddressProvider().invoke()
            val timeSslSecrets = mutableListOf<String>()
            if (!TextUtils.isEmpty(ntpAddress)) {
                try {
                    val array = JSONArray(ntpAddress)
                    for (i in 0 until array.length()) {
                        timeSslSecrets.add(array.getString(i))
                    }
                } catch (e: JSONException) {
                    // On a parse error the loop stops, and any entries added before the error are
                    // still used.
                    Logger.e("NtpInitializer", "server address parse error", e)
                }
            }
            RealTime.getInstance().apply {
                // Addresses are only set when at least one was parsed; otherwise RealTime's
                // existing addresses are left unchanged.
                if (timeSslSecrets.isNotEmpty()) {
                    setServerAddresses(timeSslSecrets)
                }
            }
                .withContext(ClassroomConfig.get().getAppContext())
                .initialize()
        }.toIo().doOnComplete{
            onComplete()
        }.subscribe()
    }
}
