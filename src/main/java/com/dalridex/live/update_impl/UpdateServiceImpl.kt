/*
 * Starts an app update check and connects the update library to this app's own handlers. updateApp
 * builds a request parameter map from NpyApkConfigDelegate and creates fresh result, verify,
 * filter, dialog, download and install handlers. It hands all of them to an AppUpdater and starts
 * it. UpdateInfoParser turns the check response JSON into an UpdateInfo. The
 * isNeedShowNoUpdateDialog flag given to updateApp goes both to the result handler and to the
 * parser. Each method first calls PatchProxy and returns early when PatchProxy reports the call as
 * supported.
 */
package com.dalridex.live.update_impl

import android.content.Context
import android.os.Environment
import com.bytedance.app_updater.AppUpdater
import com.bytedance.app_updater.core.UpdateInfoProvider
import com.bytedance.app_updater.impl.DefaultProgressNotification
import com.bytedance.app_updater.impl.HttpCheckTask
import com.bytedance.app_updater.model.UpdateInfo
import com.bytedance.app_updater.model.UpdateRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.update_api.IUpdateService
import com.dalridex.live.update_impl.handler.ApkInstallListener
import com.dalridex.live.update_impl.handler.DownloadNotifier
import com.dalridex.live.update_impl.handler.UpdateCheckListener
import com.dalridex.live.update_impl.handler.UpdateDownloadService
import com.dalridex.live.update_impl.handler.UpdateErrorListener
import com.dalridex.live.update_impl.handler.UpdateResultHandler
import com.dalridex.live.update_impl.handler.UpdateStatusListener
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class UpdateServiceImpl : IUpdateService {
    companion object {
        /**
         * Passed to PatchProxy by updateApp. Its body runs only when PatchProxy reports the call
         * as not supported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The flag is passed to PatchProxy as byte 1 or 0, but unchanged to UpdateResultHandler and
     * UpdateInfoParser. One value therefore decides both how an empty response is parsed and what
     * the result handler receives.
     */
    override fun updateApp(context: Context, isNeedShowNoUpdateDialog: Boolean) {
        val params = if (PatchProxy.proxy(
                arrayOf(context, if (isNeedShowNoUpdateDialog) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                24867
            ).isSupported
        ) {
            return
        } else {
            // Every value in the map must be a string, so the numeric aid and version codes are
            // converted with toString. device_platform is a fixed literal rather than read from
            // the config.
            HashMap<String, String>().apply {
                put("iid", NpyApkConfigDelegate.installId)
                put("device_id", NpyApkConfigDelegate.serverDeviceId!!)
                put("channel", NpyApkConfigDelegate.channel)
                put("aid", NpyApkConfigDelegate.aid.toString())
                put("app_name", NpyApkConfigDelegate.appName)
                put("version_code", NpyApkConfigDelegate.versionCode.toString())
                put("version_name", NpyApkConfigDelegate.versionName)
                put("device_platform", "android")
                put("update_version_code", NpyApkConfigDelegate.updateVersionCode.toString())
            }
        }

        // These handlers are created anew on each call, so two update checks never share handler
        // instances created here.
        val resultHandler = UpdateResultHandler(isNeedShowNoUpdateDialog, context)
        val dialogFactory = UpdateStatusListener()

        val notifier = DownloadNotifier(context)
        val notificationFactory = DefaultProgressNotification()
        val installer = ApkInstallListener()

        // The check goes to the fixed URL with params through HttpCheckTask, and setInfoProvider
        // supplies the parser for the response. The APK path lies under this package's
        // Android/data files folder on external storage. It is always named update.apk, so every
        // download targets the same file.
        AppUpdater.Builder(context)
            .setRequest(
                UpdateRequest()
                    .setUrl("https://update-check.example/check_version/v6/")
                    .setParams(params)
            )
            .setCheckTaskClass(HttpCheckTask::class.java)
            .setUpdateListener(resultHandler)
            .setVerifier(UpdateCheckListener())
            .setInfoProvider(UpdateInfoParser(isNeedShowNoUpdateDialog))
            .setUpdateFilter(UpdateErrorListener())
            .setDialogFactory(dialogFactory)
            .setApkUrl(Environment.getExternalStorageDirectory().path + "/Android/data/" + context.packageName + "/files/update.apk")
            .setInstaller(installer)
            .setDownloadTaskClass(UpdateDownloadService::class.java)
            .setDownloadListener(notifier)
            .setProgressNotificationFactory(notificationFactory)
            .build()
            .start()
    }

    /**
     * The constructor flag decides how an empty or missing data object is handled. With the flag
     * off, that case returns a blank UpdateInfo early; with the flag on, the data object is mapped
     * field by field.
     */
    class UpdateInfoParser(private val isNeedShowNoUpdateDialog: Boolean) :
        UpdateInfoProvider {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Malformed JSON does not escape as an exception. The JSONException is printed and a
         * default UpdateInfo is returned.
         */
        override fun parseUpdateInfo(jsonString: String?): UpdateInfo {
            val result = PatchProxy.proxy(arrayOf(jsonString), this, patchRedirect, false, 24868)
            if (result.isSupported) {
                return result.result as UpdateInfo
            } else {
                var json: JSONObject? = null
                try {
                    json = JSONObject(jsonString)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (json == null) {
                    return UpdateInfo()
                } else {
                    val data: JSONObject
                    // With the flag off, both a missing and an empty data object mean nothing to
                    // offer. For example, {"data":{}} has length 0 and returns a default
                    // UpdateInfo.
                    if (!isNeedShowNoUpdateDialog) {
                        val oriData = json.optJSONObject("data")
                        if (oriData != null && oriData.length() > 0) {
                            data = oriData
                        } else {
                            return UpdateInfo()
                        }
                    } else {
                        data = json.optJSONObject("data")!!
                    }

                    // The opt getters return "" for an absent string key and 0 for an absent int
                    // key. For example, a data object holding only title yields download_url ""
                    // and force_update 0.
                    val updateInfo = UpdateInfo()
                    updateInfo.setDownloadUrl(data.optString("download_url"))
                    updateInfo.setTipVersionCode(data.optInt("tip_version_code"))
                    updateInfo.setTipVersionName(data.optString("tip_version_name"))
                    updateInfo.setTitle(data.optString("title"))
                    updateInfo.setWhatsNew(data.optString("whats_new"))
                    updateInfo.setForceUpdate(data.optInt("force_update"))
                    updateInfo.setMd5(data.optString("md5"))
                    return updateInfo
                }
            }
        }
    }
}
