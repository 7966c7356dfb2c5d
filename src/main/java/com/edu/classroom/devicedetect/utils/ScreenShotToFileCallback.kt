/*
 * Acts as a bitmap-taking function that writes the bitmap to the given path and passes the write
 * result to the callback.
 */
package com.edu.classroom.devicedetect.utils

import android.graphics.Bitmap
import java.io.File

class ScreenShotToFileCallback(private val callback: (Boolean?) -> Unit, private val path: String) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        onScreenShot(bitmap)
    }

    fun onScreenShot(bitmap: Bitmap?) {
        if (bitmap != null) {
            val file = File(path)
            callback.invoke(DetectScreenShotUtil.writeBitmapToFile(bitmap, file))
        } else {
            // A null bitmap reports failure without creating or touching the file.
            callback.invoke(false)
        }
    }

}
