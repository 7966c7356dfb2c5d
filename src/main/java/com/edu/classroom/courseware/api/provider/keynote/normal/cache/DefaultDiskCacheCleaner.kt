package com.edu.classroom.courseware.api.provider.keynote.normal.cache

import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

/**
 * Sees the failed and retried keynote downloads. When one failed for lack of disk space, the
 * downloaded keynote files are removed, oldest courseware first, except the courseware the
 * failing download was writing into.
 */
class DefaultDiskCacheCleaner private constructor() {

    companion object {
        @JvmStatic
        val instance: DefaultDiskCacheCleaner by lazy { DefaultDiskCacheCleaner() }
    }

    fun record(info: DownloadInfo, e: BaseException?) {
        val message = e?.errorMessage ?: return
        if (!message.contains("ENOSPC") && !message.contains("No space left", ignoreCase = true)) {
            return
        }
        val keep = info.savePath?.let { File(it).absoluteFile }
        KeynoteConfig.getKeynoteDir(null).listFiles()
            ?.filter { it.isDirectory && it.absoluteFile != keep }
            ?.sortedBy { it.lastModified() }
            ?.forEach { it.deleteRecursively() }
    }
}
