/*
 * Serves the settings framework's RequestService. request() checks connectivity, builds a query
 * from ClassroomConfig app info and context infos, and posts through fetchSettingsJson a body
 * passed through TTEncryptUtils.encrypt. The reply is parsed as JSON and accepted only when
 * isSuccessResponse finds message "success"; its data object supplies settings, vid_info and
 * ctx_infos to a new SettingsFetchResult marked successful. On no network, an empty reply, a
 * rejected message or any thrown error, the untouched SettingsFetchResult created at the start is
 * returned instead.
 */
package com.edu.classroom.base.settings

import com.bytedance.common.utility.NetworkClient
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.StringUtils
import com.bytedance.news.common.settings.api.RequestService
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.SettingsFetchResult
import com.bytedance.news.common.settings.api.ctx.CtxInfoManager
import com.edu.classroom.base.config.ClassroomConfig
import java.nio.charset.Charset
import org.json.JSONObject

internal class MyRequestServiceImpl : RequestService {
  /**
   * 获取请求settings结果
   */
  override fun request(): SettingsFetchResult {
    // This untouched instance is the failure result; success is only set on the separate result
    // built below.
    val settingsFetchResult = SettingsFetchResult()
    try {
      // 检查不通过时不发起请求
      if (!NetworkUtils.isNetworkAvailable(ClassroomConfig.get().context.applicationContext)) {
        return settingsFetchResult
      }
      // 拼接settings请求参数
      // 使用ClassroomConfig传入的aid，device_id和iid
      var connectExtra =
        "?aid=" + ClassroomConfig.get().appInfo.appId +
            "&iid=" + ClassroomConfig.get().appInfo.installIdProvider.invoke() +
            "&device_id=" + ClassroomConfig.get().appInfo.deviceIdProvider.invoke() +
            "&channel=" + ClassroomConfig.get().appInfo.channel +
            "&device_platform=android" +
            "&version_code=" + ClassroomConfig.get().appInfo.versionCode +
            "&caller_name=classroom" +
            "&ctx_infos=" + CtxInfoManager.getInstance(ClassroomConfig.get().context.applicationContext).ctxInfos
      var url = "http://settings.example/service/settings/v3/$connectExtra"
      if (!StringUtils.isEmpty(url) && !url.startsWith("https") && url.startsWith("http")) {
        url = url.replace("http".toRegex(), "https")
      }
      // An empty string here means the post failed or returned nothing, which skips parsing.
      val token: String = fetchSettingsJson(url)
      if (!StringUtils.isEmpty(token)) {
        val response = JSONObject(token)
        if (isSuccessResponse(response)) {
          // If data is absent, the calls on it throw, and the catch returns the failure result.
          val data = response.optJSONObject("data")
          val extra = SettingsData(data.optJSONObject("settings"), null)
          val result = SettingsFetchResult()
          result.settingsData = extra
          result.vidInfo = data.optJSONObject("vid_info")
          result.ctxInfos = data.optString("ctx_infos")
          result.success = true
          return result
        }
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    return settingsFetchResult
  }

  private fun fetchSettingsJson(url: String): String {
    var result: String? = null
    try {
      // The body is an empty JSON object, {}, encoded as UTF-8 before the encrypt call.
      val json = JSONObject().toString()
      val bodyData = json.toByteArray(Charset.forName("UTF-8"))
      val bodyBytes: ByteArray =
        com.bytedance.frameworks.core.encrypt.TTEncryptUtils.encrypt(bodyData, bodyData.size)
      val header: MutableMap<String, String> = HashMap()
      header["Content-Encoding"] = "gzip"
      header["Content-Type"] = "application/json"
      // The x-use-boe header is added only when the environment config reports isBoe.
      if (ClassroomConfig.get().envConfig.isBoe) {
        header["x-use-boe"] = "1"
      }

      val requestOptions = NetworkClient.ReqContext()
      requestOptions.addCommonParams = true
      result = NetworkClient.getDefault()
        .post(url, bodyBytes, header, requestOptions)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    // A null reply or a thrown error both come back as an empty string.
    return result ?: ""
  }

  private fun isSuccessResponse(response: JSONObject?): Boolean {
    // Only an exact "success" message passes; a missing message gives an empty string and fails.
    return response != null && "success" == response.optString("message")
  }
}
