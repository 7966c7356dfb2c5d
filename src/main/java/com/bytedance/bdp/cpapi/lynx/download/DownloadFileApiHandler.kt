/*
 * Starts a file download for the page and returns at once with a request id. Progress, success and
 * failure arrive later through the download listener. The handler first makes sure a cache
 * directory exists under the app's files directory. It then builds a DownloadTask2 from the URL
 * and JSON headers and passes it to BdpDownloadFileService. Every listener callback that reports
 * state uses the same request id, so the page can match each event to its call.
 */
package com.bytedance.bdp.cpapi.lynx.download

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.service.protocol.identifier.IdentifierService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.cpapi.impl.common.api.param.BdpCpApiInvokeParamBuilder
import com.bytedance.bdp.cpapi.impl.common.api.handler.DownloadFileSyncHandler
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadFileService
import com.bytedance.bdp.serviceapi.defaults.download.DownloadListener
import com.bytedance.bdp.serviceapi.defaults.download.DownloadTask2
import java.io.File
import java.util.LinkedHashMap

@AnyProcess
class DownloadFileApiHandler(
        runtime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
) : DownloadFileSyncHandler(runtime, apiInfoEntity) {
    override fun handleApi(
            params: Params,
            apiInvokeInfo: ApiInvokeInfo
    ): ApiCallbackData {
        // This id goes into the immediate result and into every later state event, so it is read
        // once and captured by the listener.
        val requestId = context.getService(IdentifierService::class.java).getRequestIdentifyId()
        val appContext = context.getApplicationContext()
        // The resulting path is <filesDir>/bdlynxapi/downloads. onSuccess uses the same directory
        // to build the downloaded file's path.
        val apiCacheDir = File(appContext.filesDir, "bdlynxapi").resolve("downloads")
        // If a plain file sits at this path, it is deleted first; otherwise mkdirs could not
        // create the directory there.
        if (apiCacheDir.exists() && !apiCacheDir.isDirectory) {
            apiCacheDir.deleteRecursively()
        }
        if (!apiCacheDir.exists()) {
            apiCacheDir.mkdirs()
        }

        val task = DownloadTask2()
        task.setUrl(params.url)
        // The cache directory path is handed to the task here. onSuccess builds the file path from
        // this same directory plus the task name.
        task.setReferer(apiCacheDir.path)
        val headerJSONObj = params.headers
        // A LinkedHashMap keeps the headers in the order the JSON keys are iterated. A null
        // headers object gives an empty map.
        val headers = LinkedHashMap<String, String>()
        if (headerJSONObj != null) {
            val keys = headerJSONObj.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val key = keys.next()
                    // getString turns non-string JSON values into their text form.
                    val value = headerJSONObj.getString(key)
                    headers[key] = value
                }
            }
        }
        task.setHeaders(headers)
        val service = BdpManager.getInst().getService(BdpDownloadFileService::class.java)
        // Listener events are sent back to the page as onDownloadTaskStateChange invocations.
        // onStart, onCancel, onRetry, onPause and onEvent send nothing.
        service.downloadFile(task, object : DownloadListener {
            override fun onStart(task: DownloadTask2) {
            }

            override fun onError(task: DownloadTask2, msg: String?, t: Throwable?) {
                // When there is a throwable, its native exception info replaces the listener's
                // message. Otherwise the message is used and may be null.
                val errMsg = if (t != null) {
                    AbsApiHandler.nativeExceptionExtraInfo(t)
                } else {
                    msg
                }
                // Failure uses code "0", while the success event uses "200".
                val apiInvokeData = BdpCpApiInvokeParamBuilder.create()
                        .setId(requestId)
                        .setStatus("fail")
                        .setCode("0")
                        .setErrMsg(errMsg)
                        .build()
                // The invocation is built with currentApiRuntime but dispatched through the
                // runtime of the original call.
                val invokeInfo = ApiInvokeInfo.Builder.create(
                        currentApiRuntime,
                        "onDownloadTaskStateChange",
                        apiInvokeData
                ).build()
                apiInvokeInfo.apiRuntime.handleApiInvoke(
                        invokeInfo
                )
            }

            override fun onSuccess(task: DownloadTask2) {
                // For a task named a.zip the path is <filesDir>/bdlynxapi/downloads/a.zip. The
                // same value is sent as both tempFilePath and filePath.
                val path = File(apiCacheDir.path)
                        .resolve(task.getName()).path
                val apiInvokeData = BdpCpApiInvokeParamBuilder.create()
                        .setId(requestId)
                        .setStatus("success")
                        .setCode("200")
                        .setTempFilePath(path)
                        .setFilePath(path)
                        .build()
                val invokeInfo = ApiInvokeInfo.Builder.create(
                        currentApiRuntime,
                        "onDownloadTaskStateChange",
                        apiInvokeData
                ).build()
                apiInvokeInfo.apiRuntime.handleApiInvoke(
                        invokeInfo
                )
            }

            override fun onProgress(task: DownloadTask2, curLen: Long, totalLen: Long) {
                // For example, 512 of 1024 bytes gives 50. Anything above 100 is clamped to 100.
                var p = (100 * curLen / totalLen).toInt()
                if (p > 100) {
                    p = 100
                }
                // a negative value (an unknown total length) is reported as 0
                if (p < 0) {
                    p = 0
                }
                // Progress events carry no code, only the status, percentage and raw byte counts.
                val apiInvokeData = BdpCpApiInvokeParamBuilder.create()
                        .setStatus("progressUpdate")
                        .setId(requestId)
                        .setProgress(p)
                        .setCurrentBytes(curLen)
                        .setTotalBytes(totalLen)
                        .build()
                val invokeInfo = ApiInvokeInfo.Builder.create(
                        currentApiRuntime,
                        "onDownloadTaskStateChange",
                        apiInvokeData
                ).build()
                apiInvokeInfo.apiRuntime.handleApiInvoke(
                        invokeInfo
                )
            }

            override fun onCancel(task: DownloadTask2) {
            }

            override fun onRetry(task: DownloadTask2) {
            }

            override fun onPause(task: DownloadTask2) {
            }

            override fun onEvent(action: String, task: DownloadTask2, extraInfo: Any?) {
            }

        })
        // The method returns before the download has finished, so this result only hands the
        // request id back to the page.
        return buildOkResult(ResultBuilder.create()
                .setId(requestId)
                .build())
    }
}
