/*
 * Saves a bitmap as a lossless PNG file, creating missing parent folders first. The one method
 * reports a completed write as true and any thrown exception as false.
 */
package com.edu.classroom.devicedetect.utils

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object DetectScreenShotUtil {
    /**
     * Never returns null. A null bitmap skips compression, but the file is still created or
     * truncated to zero bytes, and the result is true.
     */
    internal fun writeBitmapToFile(bitmap: Bitmap?, file: File): Boolean? {
        if (!file.exists()) {
            // The mkdirs result is ignored. If the folder can't be made, the FileOutputStream
            // constructor throws and false comes back.
            file.parentFile?.mkdirs()
        }
        var outputStream: FileOutputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            bufferedOutputStream = BufferedOutputStream(outputStream)
            // The quality value 100 has no effect for PNG, since that format is lossless.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream)
            bufferedOutputStream.flush()
            return true
        } catch (exception: Exception) {
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (ee: IOException) {
                ee.printStackTrace()
            }
            if (bufferedOutputStream != null) {
                try {
                    outputStream!!.close()
                } catch (ee: IOException) {
                    ee.printStackTrace()
                }
            }
        }
    }

}
