/*
 * Supplies Lynx configuration by bridging Lynx provider interfaces onto the host's
 * BdpAppNetService and BdpContextService. A resource request flows from LynxResourceProvider
 * through BdpAppNetService.request. From there it reaches NetworkResponseListener, which copies
 * the BdpResponse into a LynxResResponse and routes it to success or failure. A template load
 * fetches its URL with a GET on a work IO thread and reports the bytes or an error back on the UI
 * thread. The resource, library and template methods build a new instance per call, while
 * behaviorBundle always hands out the shared EmptyBehaviorBundle object.
 */
package com.bytedance.bdp.app.onecard.init

import android.app.Application
import android.content.Context
import com.bytedance.bdp.appbase.base.network.BdpAppNetService
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.network.BdpRequest
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponseListener
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService
import com.lynx.tasm.DynamicComponentFetcher
import com.lynx.tasm.INativeLibraryLoader
import com.lynx.tasm.provider.LynxResRequest
import com.lynx.tasm.provider.ResProvider
import java.nio.charset.Charset

@BdpServiceImpl(services = [OneCardLynxInitConfigService::class], priority = -10)
open class OneCardLynxInitConfigServiceImpl : OneCardLynxInitConfigService {
    /**
     * The looked-up service is cast without a null check, so a missing BdpContextService throws
     * here; only a null hostApplication yields null.
     */
    override val application: Application?
        get() = (BdpManager.getInst().getService(BdpContextService::class.java) as BdpContextService).hostApplication

    override fun getResProvider(context: Context): ResProvider {
        return LynxResourceProvider(context)
    }

    override fun nativeLibraryLoader(): INativeLibraryLoader {
        return NativeLibraryLoaderImpl()
    }

    override fun templateProvider(): com.lynx.tasm.provider.AbsTemplateProvider {
        return NetworkTemplateProvider()
    }

    override fun behaviorBundle(): com.lynx.tasm.behavior.BehaviorBundle {
        return EmptyBehaviorBundle
    }

    /**
     * Built anew on each read. It returns null when useLynxImage is false or when constructing
     * FrescoBackgroundImageLoader throws; catching Throwable also covers linkage errors such as
     * the class being absent at runtime.
     */
    override val backgroundImageLoader: com.lynx.tasm.behavior.ui.background.BackgroundImageLoader?
        get() {
            if (useLynxImage()) {
                return try {
                    com.lynx.tasm.ui.image.FrescoBackgroundImageLoader()
                } catch (e: Throwable) {
                    null
                }
            }
            return null
        }
    override val dynamicHandler: DynamicComponentFetcher?
        get() = null

    override fun useLynxImage(): Boolean {
        return true
    }

    /**
     * Read by OneCardLynxInitServiceImpl to switch the Lynx devtool on or off.
     */
    open override val isEnableDebug: Boolean
        get() = BdpManager.getInst().isDebugMode()

    /**
     * Stateless singleton whose create returns a fresh empty list on each call, so Lynx receives
     * no custom behaviors.
     */
    object EmptyBehaviorBundle : com.lynx.tasm.behavior.BehaviorBundle {
        override fun create(): MutableList<com.lynx.tasm.behavior.Behavior> {
            return mutableListOf()
        }
    }

    /**
     * Adapts a BdpResponse for Lynx; with a null callback the response is built and then dropped.
     */
    class NetworkResponseListener(private val callback: com.lynx.tasm.provider.ResCallback?) : BdpResponseListener {
        override fun onResponse(response: BdpResponse) {
            val originHeaders = response.headers
            // Looked up by the literal key "Content-Type"; mimeType stays null when that key is
            // absent.
            val contentType = originHeaders["Content-Type"]
            // Lynx takes a list per header name, so each single value is wrapped, e.g.
            // {Content-Type=text/html} becomes {Content-Type=[text/html]}.
            val headers = originHeaders.mapValues { listOf(it.value) }
            val lynxResponse = com.lynx.tasm.provider.LynxResResponse()
            lynxResponse.statusCode = response.code
            lynxResponse.mimeType = contentType
            // Fixed to UTF-8 regardless of any charset named in the Content-Type.
            lynxResponse.encoding = "UTF-8"
            lynxResponse.responseHeaders = headers
            // The body stream is handed over unread and is not closed here.
            lynxResponse.inputStream = response.body
            // A failed status still passes the full response, body included, to onFailed.
            if (response.isSuccessful()) {
                callback?.onSuccess(lynxResponse)
            } else {
                callback?.onFailed(lynxResponse)
            }
        }
    }

    /**
     * Forwards each Lynx resource request asynchronously, always using the constructor's context.
     */
    class LynxResourceProvider(private val context: Context) : ResProvider {
        override fun request(params: LynxResRequest, callback: com.lynx.tasm.provider.ResCallback?) {
            val headers = params.headers
            val url = params.url
            val method = params.method
            val bodyStr = params.params

            val charset = Charset.forName("UTF-8")
            // A null params string leaves the body null; otherwise the string is encoded as UTF-8
            // bytes.
            val bodyBytes = charset?.let { bodyStr?.toByteArray(it) }

            val request = BdpRequest().also {
                it.setMethod(method)
                it.setHeaders(headers)
                it.setUrl(url)
                it.setBody(bodyBytes)
            }

            // The listener completes the Lynx callback once the network service responds.
            BdpManager.getInst().getService(BdpAppNetService::class.java)
                .request(context, request, NetworkResponseListener(callback))
        }
    }

    /**
     * Every Throwable from Librarian is swallowed, so loadLibrary returns normally even when
     * loading fails.
     */
    class NativeLibraryLoaderImpl : INativeLibraryLoader {
        override fun loadLibrary(libName: String) {
            try {
                com.bytedance.librarian.Librarian.loadLibrary(libName)
            } catch (e: Throwable) {
            }
        }
    }

    class NetworkTemplateProvider : com.lynx.tasm.provider.AbsTemplateProvider() {
        override fun loadTemplate(url: String, callback: com.lynx.tasm.provider.AbsTemplateProvider.Callback?) {
            // This check runs on the caller's thread, so its failure callback fires synchronously
            // there, unlike the later ones posted to the UI thread.
            val appService = BdpManager.getInst().getService(BdpContextService::class.java)
            if (appService == null) {
                callback?.onFailed("application is null, see BdpContextService")
                return
            }
            // The context is resolved before switching threads; its null check happens on the
            // worker.
            val context = appService.hostApplication.applicationContext
            BdpThreadUtil.runOnWorkIO {
                if (context == null) {
                    callback?.onFailed("Context null")
                    return@runOnWorkIO
                }
                var throwable: Throwable? = null
                // A thrown exception is kept so its message can be reported; the response then
                // becomes null and takes the failure branch.
                val response = try {
                    BdpManager.getInst().getService(BdpAppNetService::class.java).get(context, url, mutableMapOf())
                } catch (t: Throwable) {
                    throwable = t
                    null
                }
                if (response == null || !response.isSuccessful()) {
                    // An unsuccessful response's body is closed because it will never be read.
                    response?.body?.close()
                    BdpThreadUtil.runOnUIThread {
                        // Without an exception, as with a response that came back unsuccessful,
                        // the message falls back to "Request fail".
                        callback?.onFailed(throwable?.message ?: "Request fail")
                    }
                } else {
                    // use reads the whole body into memory and closes the stream; a null body
                    // yields a null array.
                    val byteArray = response.body?.use { it.readBytes() }
                    if (byteArray != null) {
                        BdpThreadUtil.runOnUIThread {
                            callback?.onSuccess(byteArray)
                        }
                    } else {
                        BdpThreadUtil.runOnUIThread {
                            callback?.onFailed("byteArray is null")
                        }
                    }
                }
            }
        }
    }
}
