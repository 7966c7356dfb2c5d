/*
 * Builds the on-disk directories for keynote and courseware files under the files directory that
 * EnvironmentUtils returns for the ClassroomConfig context. getKeynoteDir and getQuizCacheDir
 * create their directory when it is missing. getCoursewarePbDir only builds the path, so a caller
 * that needs the folder must pass it to ensureDirExists.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.EnvironmentUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

object KeynoteConfig {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun getKeynoteDir(courseWareId: String?): File {
        val result = PatchProxy.proxy(arrayOf<Any?>(courseWareId), this, patchRedirect, false, 5280)
        if (result.isSupported) {
            return result.result as File
        }
        // For example, id "c42" maps to keynote/c42, while a null or empty id falls back to the
        // keynote root, which also holds quiz_cache.
        val dirName = if (courseWareId.isNullOrEmpty()) "/keynote/" else "/keynote/$courseWareId"
        val dir = File(EnvironmentUtils.getFilesDirectory(ClassroomConfig.get().context, true), dirName)
        // The result of mkdirs is ignored, so the File is returned even if creation fails.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun getQuizCacheDir(): File {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5281)
        if (result.isSupported) {
            return result.result as File
        }
        val dir =
            File(EnvironmentUtils.getFilesDirectory(ClassroomConfig.get().context, true), "/keynote/quiz_cache/")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun getCoursewarePbDir(): File {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5282)
        if (result.isSupported) {
            return result.result as File
        }
        val dir =
            File(EnvironmentUtils.getFilesDirectory(ClassroomConfig.get().context, true), "/courseware_pb/")
        return dir
    }

    fun ensureDirExists(dirFile: File) {
        if (PatchProxy.proxy(arrayOf<Any?>(dirFile), this, patchRedirect, false, 5283).isSupported) return
        // Creates missing parent folders too; an existing directory is left as it is.
        if (!dirFile.exists()) dirFile.mkdirs()
    }
}
