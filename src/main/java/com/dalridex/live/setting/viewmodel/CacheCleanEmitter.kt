/*
 * Clears cached size data and all courseware resources. Only once the clean callback fires does it
 * measure what is left and emit it as one formatted string, so the size shown is the size after
 * cleaning.
 */
package com.dalridex.live.setting.viewmodel

import android.content.Context
import com.dalridex.live.courseware_api.ClassroomCoursewareDelegate
import com.dalridex.live.setting.util.CacheUtils
import com.dalridex.live.store.StoragePaths
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class CacheCleanEmitter(private val context: Context) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        CacheUtils.CacheFileSize.clearCache()
        ClassroomCoursewareDelegate.cleanAllResource { result ->
            ClassroomCoursewareDelegate.getResourceSize(context) {
                val cachedSize = CacheUtils.CacheFileSize.getFileSize(File(StoragePaths.getResourceDir()))
                // The total adds both sources, e.g. 1200 + 300 gives 1500 before formatting.
                val allSize = it + cachedSize
                emitter.onNext(CacheUtils.CacheFileSize.formatSize(allSize))
            }
        }
    }
}
