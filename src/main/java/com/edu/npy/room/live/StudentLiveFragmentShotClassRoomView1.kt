/*
 * Runs as a Consumer of a subscription's Disposable and starts a screenshot of the classroom view.
 * When the screenshot delivers a file, its absolute path goes into slot 0 of the path array and
 * the subject completes. The Disposable argument itself is not read.
 */
package com.edu.npy.room.live

import android.view.View
import com.edu.classroom.base.utils.ScreenShotUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

class StudentLiveFragmentShotClassRoomView1(
    private val roomView: View,
    private val filePaths: Array<String?>,
    private val subject: io.reactivex.subjects.CompletableSubject
) : Consumer<Disposable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: Disposable) {
        // patch method
        if (PatchProxy.proxy(
                arrayOf<Any>(it), this, changeQuickRedirect, false, 14427
            ).isSupported
        ) return

        ScreenShotUtils.shotRoomView(
            roomView,
            null,
            false
        ) { file: File? ->
            // patch method
            if (PatchProxy.proxy(
                    arrayOf<Any?>(file),
                    this,
                    changeQuickRedirect,
                    false,
                    14428
                ).isSupported
            ) return@shotRoomView

            // A null file leaves slot 0 unset and never completes the subject, so anything waiting
            // only on it keeps waiting.
            if (null != file) {
                filePaths[0] = file.absolutePath
                subject.onComplete()
            }
        }
    }

}
