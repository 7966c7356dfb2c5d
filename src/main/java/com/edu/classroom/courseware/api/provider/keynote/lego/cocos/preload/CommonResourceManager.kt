package com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload

import android.os.Bundle
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.preload.resource.PreloadLog
import com.edu.classroom.courseware.api.provider.apiservice.CoursewareApi
import edu.drariza.page.CommonResourceSrc
import edu.drariza.page.CommonResourceType
import edu.drariza.page.GetCommonResourceRequest
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The Cocos common resources (engine and shared assets) that courseware zips may leave out: each
 * version is unpacked under getResourceDir()/<version>, and a courseware whose common_res_version
 * is present here can use its cropped zip.
 */
object CommonResourceManager {

    fun getResourceDir(): File =
        File(ResourceManagerImpl.getCocosDir(ClassroomConfig.get().context), "common")

    fun isVersionExist(version: String): Boolean {
        val dir = File(getResourceDir(), version)
        return dir.isDirectory && !dir.list().isNullOrEmpty()
    }

    fun isAvailable(version: String): Boolean = isVersionExist(version)

    /** True while no version at all is on disk. */
    fun isResourceNotReady(): Boolean = getResourceDir().list().isNullOrEmpty()

    /**
     * Adds the paths of all files under dir, relative to it and starting with prefix, to list.
     */
    fun collectFiles(dir: File, prefix: String, list: MutableList<String>) {
        dir.listFiles()?.forEach { file ->
            val path = if (prefix.isEmpty()) file.name else "$prefix/${file.name}"
            if (file.isDirectory) collectFiles(file, path, list) else list.add(path)
        }
    }

    fun registerAndPreloadResources(versions: List<String>, type: CommonResourceType, src: CommonResourceSrc) {
        downloadResources(versions, type, src)
    }

    /**
     * Asks the backend for the common resources of the given versions (all current ones when the
     * list is empty) and logs which of the versions it answers with are on disk.
     */
    fun downloadResources(versions: List<String>, type: CommonResourceType, src: CommonResourceSrc) {
        PreloadLog.info("CommonResourceManager - downloadResources", Bundle().apply {
            putStringArrayList("versions", ArrayList(versions))
            putString("type", type.name)
            putString("src", src.name)
        })
        val request = GetCommonResourceRequest.Builder()
            .version(versions)
            .common_res_type(type)
            .common_res_src(src)
            .build()
        ClassroomConfig.get().retrofit.create(CoursewareApi::class.java)
            .getCommonResource(request)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                response.common_res_urls?.keys?.forEach { version ->
                    PreloadLog.info("CommonResourceManager - version $version - exist ${isVersionExist(version)}")
                }
            }, { throwable ->
                PreloadLog.error("courseware_common_res_download", throwable)
            })
    }
}
