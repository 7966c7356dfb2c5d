/*
 * Builds directory paths under StorageUtils' default cache directory for
 * NpyApkConfigDelegate.context and hands them out as strings. The eager paths are computed once,
 * when the object is first touched, and no folder is created for them. The media path works
 * differently: getMediaDir resolves it lazily through MediaDirInitializer on its first call, which
 * also creates the folder. Later calls reuse that value.
 */
package com.dalridex.live.store

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.storage.StorageUtils
import java.io.File

object StoragePaths {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * This is read during object initialization, so NpyApkConfigDelegate.context must already be
     * usable when StoragePaths is first accessed.
     */
    private val externalDir: String = StorageUtils.getDefaultCacheDirectory(NpyApkConfigDelegate.context).absolutePath

    /**
     * The cache directory is queried again here rather than reusing externalDir. For a cache path
     * /x, this yields /x/GeckoX.
     */
    private val geckoDir: String = StorageUtils.getDefaultCacheDirectory(NpyApkConfigDelegate.context).absolutePath + File.separator + "GeckoX"

    private val videoDir: String = "${externalDir}${File.separator}video"

    /** The downloaded resources the settings screen measures and clears; not created here. */
    private val resourceDir: String = "${externalDir}${File.separator}resource"

    fun getExternalDir(): String = externalDir
    fun getResourceDir(): String = resourceDir
    fun getGeckoDir(): String = geckoDir
    fun getVideoDir(): String = videoDir

    /**
     * Kotlin's default lazy mode is synchronized, so the initializer runs at most once even when
     * several threads make the first call at the same time.
     */
    private val mediaDirLazy = lazy(MediaDirInitializer)

    fun getMediaDir(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23761)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        return mediaDirLazy.value
    }

    private object MediaDirInitializer : () -> String {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): String {
            return createMediaDir()
        }

        private fun createMediaDir(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23762)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }

            val file = File(StorageUtils.getDefaultCacheDirectory(NpyApkConfigDelegate.context).absolutePath + File.separator + "media")
            // mkdir makes only the final folder, and the path is returned whatever mkdir reports.
            if (!file.exists()) {
                file.mkdir()
            }
            return file.path
        }
    }

}
