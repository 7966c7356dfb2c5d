/*
 * Keeps a locally extracted copy of each group's or single card's template package in step with
 * server metadata. shouldFetchGroup asks the fetcher for the server md5 and package URLs and
 * compares that md5 with the one MetaMd5Store recorded. When they differ, it downloads the
 * package, checks its md5, unzips it into a directory named by that md5, and only then records the
 * new md5. resolveGroupPath turns the recorded md5 back into that directory, and readTemplateBytes
 * reads template files. ProviderParams found in the options extras select single-card mode and pub
 * stage, and receive values from the metadata.
 */
package com.bytedance.bdp.app.onecard.meta

import android.content.Context
import com.bytedance.bdp.app.onecard.template2.BaseTemplateProvider
import com.bytedance.bdp.app.onecard.template2.TemplateBundle
import com.bytedance.bdp.app.onecard.template2.TemplateCallback
import com.bytedance.bdp.app.onecard.template2.TemplateOptions
import com.bytedance.bdp.appbase.base.log.BdpLogger
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream

class MetaTemplateProvider2(
    override val name: String = "meta",
    override val priority: Int = 4000,
    private var appContext: Context,
    private var basePath: String,
    private var baseUrl: String
) : BaseTemplateProvider() {

    private var fetcher = MetaTemplateProvider(baseUrl)
    private var md5Store = MetaMd5Store()
    private var downloader = MetaDownloader()

    override fun loadTemplate(
        groupId: String,
        cardId: String,
        options: TemplateOptions?
    ): TemplateBundle? {
       return null
    }

    override fun loadTemplateAsync(
        groupId: String,
        cardId: String,
        options: TemplateOptions?,
        callback: TemplateCallback?
    ) {

        val params = options?.extras?.filterIsInstance<ProviderParams>()?.firstOrNull()
        // In single-card mode the card id takes the place of the group id, so the package is
        // stored and looked up under the card's own id.
        val myGroupId = if (params?.singleCard == true) {
            cardId
        } else {
            groupId
        }

        // Null options are replaced by TemplateOptions holding a fresh ProviderParams before
        // delegating.
        super.loadTemplateAsync(myGroupId,cardId,options?:TemplateOptions(ProviderParams()),callback)
    }

    override fun shouldFetchGroup(
        groupId: String,
        options: TemplateOptions?
    ): Boolean {
        val params = options?.extras?.filterIsInstance<ProviderParams>()?.firstOrNull()
        // The download runs before the pubStage check, so for "current" the metadata fetch and any
        // update still happen; only the return value is forced to true.
        val needDownloadZip = downloadZipFile(groupId, params)
        if (params?.pubStage == "current") {
            BdpLogger.w(TAG,"fetchAndDownloadZipFile current always use cache")
            return true
        }
        BdpLogger.i(TAG,"fetchAndDownloadZipFile: $needDownloadZip")
        return needDownloadZip
    }

    private fun downloadZipFile(groupId: String, params: ProviderParams?): Boolean {
        val singleCard = params?.singleCard ?: false
        (appContext).let { c ->
            fetcher.baseUrl = baseUrl
            // Without metadata there is no md5 to verify against, so the group is reported as not
            // available.
            val info = fetcher.fetchMetaInfo(c, groupId, singleCard, params) ?: return false
            // Metadata values are written into the caller's params object, so anyone holding the
            // same options sees them.
            params?.appName = info.verifyUrl
            params?.innerDeveloper = info.innerDeveloper

            // 本地 md5 与服务端 md5 不同才下载
            val currentMd5 = md5Store.readMd5(basePath, getDirName(singleCard), groupId)
            val needDownload = currentMd5 != info.md5
            BdpLogger.i(TAG,"fetchAndDownloadZipFile needDownload: $needDownload")

            // Matching md5s report true only when a copy was recorded; if the local and server md5
            // are both null, false.
            if (!needDownload) {
                return currentMd5 != null
            }

            val outPath = downloader.getFilePath(basePath, getDirName(singleCard), groupId, info.md5)
                ?: return false
            val outDir = File(outPath)
            // A directory for this md5 was never recorded as current, so any leftover is wiped and
            // extraction starts empty.
            if (outDir.exists()) outDir.deleteRecursively()
            outDir.mkdirs()

            var success = false
            // URLs are tried in order; the first body whose md5 matches is kept. If none match,
            // targetBytes stays null and false is returned with the empty directory left in place.
            var targetBytes: ByteArray? = null
            // 下载并校验 MD5
            for (url in info.pkgUrls) {
                val bytes = downloader.downloadBytes(c, url)
                if (bytes != null && ArchiveUtils.md5Hex(bytes) ==
                    info.md5
                ) {
                    targetBytes = bytes
                    break
                }
            }

            // 解压 zip 到 outDir
            if (targetBytes != null) {
                val bis = ZipInputStream(ByteArrayInputStream(targetBytes))
                // An extraction error leaves success false, so no md5 is recorded and the next
                // check downloads again.
                try {
                    bis.use { zis ->
                        ArchiveUtils.extractZip(outDir, zis, RootDirStripper())
                    }
                    success = true
                } catch (e: Exception) {
                }
                // Recording the md5 only after a full extraction keeps resolveGroupPath from
                // pointing at a partial directory.
                if (success) {
                    // 写 md5
                    md5Store.writeMd5(basePath, getDirName(singleCard), groupId, info.md5)
                }
            }
            return success
        }
    }

    companion object {
        private const val TAG = "MetaTemplateProvider"
    }

    override fun resolveGroupPath(
        groupId: String,
        options: TemplateOptions?
    ): String? {
        val params = options?.extras?.filterIsInstance<ProviderParams>()?.firstOrNull()
        val singleCard = params?.singleCard ?: false
        val dirName = getDirName(singleCard)
        val currentMd5 = md5Store.readMd5(basePath, dirName, groupId)
        // With no recorded md5, getFilePath returns null, so a group that was never synced has no
        // path.
        return downloader.getFilePath(basePath, getDirName(singleCard), groupId, currentMd5)
    }

    /**
     * Separate top-level directories keep single-card packages and group packages apart under
     * basePath.
     */
    fun getDirName(singleCard: Boolean) = if (singleCard) "cards" else "groups"

    override fun readTemplateBytes(templatePath: String): ByteArray? {
        return openInputStream(templatePath)?.let { ArchiveUtils.readBytes(it) }
    }
}
