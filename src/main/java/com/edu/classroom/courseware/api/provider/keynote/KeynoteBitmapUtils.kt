/*
 * Decodes an image file into a downsampled Bitmap whose size is close to a requested width and
 * height. It makes two passes over the file: a bounds-only decode reads the dimensions, a
 * power-of-two sample size is chosen from them, and a second stream decodes the pixels. Every
 * failure path logs through CoursewareLog and returns null rather than throwing.
 */
package com.edu.classroom.courseware.api.provider.keynote

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.edu.classroom.courseware.api.provider.CoursewareLog

import java.io.File
import java.io.FileInputStream

object KeynoteBitmapUtils {
    /**
     * Uses RGB_565, which has no alpha channel and uses half the memory of ARGB_8888.
     */
    fun decodeBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        return decodeBitmapWithConfig(path, reqWidth, reqHeight, Bitmap.Config.RGB_565)
    }

    fun decodeBitmapWithConfig(path: String, reqWidth: Int, reqHeight: Int, inPreferredConfig: Bitmap.Config?): Bitmap? {
        // A zero or negative target would make the halving loop below never stop, so such sizes
        // return null first.
        if (reqWidth <= 0 || reqHeight <= 0) {
            CoursewareLog.info("BitmapUtils size is zero")
            return null
        }
        val f = File(path)
        var inputStream: FileInputStream? = null
        return try {
            // A directory or a missing path returns null; the finally block still runs.
            if (!f.isFile || !f.exists()) {
                CoursewareLog.info("BitmapUtils decodeBitmap file not exists")
                return null
            }
            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            inputStream = FileInputStream(f)
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()
            inputStream = null

            // Calculate inSampleSize
            var imageWidth = options.outWidth
            var imageHeight = options.outHeight
            var inSampleSize = 1
            // Halves while either half-dimension still meets its target. For example, 4000x3000
            // with a target of 1000x1000 gives 2000x1500 (size 2), then 1000x750 (size 4), then
            // stops because 500 and 375 are both under 1000.
            while (imageWidth / 2 >= reqWidth || imageHeight / 2 >= reqHeight) {
                imageWidth /= 2
                imageHeight /= 2
                inSampleSize *= 2
            }

            // Decode bitmap with inSampleSize set
            val opts = BitmapFactory.Options()
            opts.inSampleSize = inSampleSize
            opts.inPurgeable = true
            if (inSampleSize != 1) {
                CoursewareLog.info("BitmapUtils decodeBitmap sampleSize:$inSampleSize")
            }

            // A null config falls back to the same RGB_565 default that decodeBitmap passes.
            if (inPreferredConfig != null) {
                opts.inPreferredConfig = inPreferredConfig
            } else {
                opts.inPreferredConfig = Bitmap.Config.RGB_565
            }
            inputStream = FileInputStream(f)
            val bitmap = BitmapFactory.decodeStream(inputStream, null, opts)
            inputStream.close()
            inputStream = null
            bitmap
        } catch (e: Exception) {
            CoursewareLog.error("BitmapUtils decodeBitmap error", e)
            return null
        } finally {
            try {
                inputStream?.close()
                inputStream = null
            } catch (e: Exception) {
                CoursewareLog.error("BitmapUtils decodeBitmap close error", e)
            }
        }
    }
}
