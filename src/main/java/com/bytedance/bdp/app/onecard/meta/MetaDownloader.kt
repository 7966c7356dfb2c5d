/*
 * Builds the on-disk location of a template package version and fetches package bytes over HTTP.
 * getFilePath nests reqTypes, groupId and an md5 under basePath, so each package version gets its
 * own directory. downloadBytes returns the response body as bytes, or null when the request throws
 * or reports failure.
 */
package com.bytedance.bdp.app.onecard.meta

import android.content.Context
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.network.BdpAppNetService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import java.io.File
import java.util.LinkedHashMap

open class MetaDownloader {
    open fun getFilePath(basePath: String?, reqTypes:String, groupId: String, currentMd5: String?): String? {
        // Without a base path or md5 there is no version directory, so null means "nothing stored
        // yet".
        if (basePath == null || currentMd5 == null) return null
        val codeDir = File(basePath)
        val file = codeDir.resolve(reqTypes).resolve(groupId).resolve(currentMd5)
        return file.canonicalPath
    }

    open fun downloadBytes(context: Context, downloadUrl: String): ByteArray? {
        BdpLogger.d("MetaTemplateProvider","download url: $downloadUrl")
        val response = try {
            BdpManager.getInst().getService(BdpAppNetService::class.java)
                .get(context, downloadUrl, LinkedHashMap())
        } catch (e: Exception) {
            return null
        }
        if (!response.isSuccessful) {
            return null
        }
        return response.body?.let { body -> ArchiveUtils.readBytes(body) }
    }

}
