package com.bytedance.mpaas.hotfix

import android.app.Application
import com.bytedance.common.utility.NetworkClient
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.frankie.FrankieConfig
import com.bytedance.frankie.util.ProcessUtils
import com.bytedance.mpaas.app.AppInfo
import com.bytedance.mpaas.app.MpaasApplication

/**
 * The patch manager's config when the init hook gives none: the app, its update version code
 * and process, patch lists posted through the app's network client; main process only.
 */
class DefaultFrankieConfig : FrankieConfig {
    override fun getApplication(): Application = MpaasApplication.mainApplication

    override fun request(
        maxLength: Int,
        url: String,
        bodyBytes: ByteArray,
        compress: NetworkUtils.CompressType,
        contentType: String
    ): String? = NetworkClient.getDefault().post(url, bodyBytes, mapOf("Content-Type" to contentType), NetworkClient.ReqContext())

    override fun getUpdateVersionCode(): String = AppInfo.getInstatnce().updateVersionCode

    override fun getProcessName(): String? = ProcessUtils.getProcessName(MpaasApplication.mainApplication)

    override fun isSupportSubProcess(): Boolean = false
}
