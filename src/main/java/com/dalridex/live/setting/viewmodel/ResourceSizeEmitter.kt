/*
 * Measures resources without deleting anything. Inside the courseware size callback it adds the
 * on-disk size of the resource directory and emits the formatted total, so the string appears only
 * after the delegate answers.
 */
package com.dalridex.live.setting.viewmodel

import android.content.Context
import com.dalridex.live.courseware_api.ClassroomCoursewareDelegate
import com.dalridex.live.setting.util.CacheUtils
import com.dalridex.live.store.StoragePaths
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class ResourceSizeEmitter(private val context: Context) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        ClassroomCoursewareDelegate.getResourceSize(context) {
            // 1. 通过 courseware 的接口获取全部资源文件大小
            val cachedSize = CacheUtils.CacheFileSize.getFileSize(File(StoragePaths.getResourceDir()))
            val allSize = it + cachedSize
            emitter.onNext(CacheUtils.CacheFileSize.formatSize(allSize))
        }
    }
}
