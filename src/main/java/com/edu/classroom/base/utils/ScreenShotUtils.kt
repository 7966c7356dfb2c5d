package com.edu.classroom.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import com.edu.classroom.base.config.ClassroomConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Screenshots of classroom views: drawn on the calling (main) thread, written as JPEG files into
 * [getScreenShotDir] on the io thread; callbacks come back on the main thread with the file, or
 * null when the view could not be drawn or written.
 */
object ScreenShotUtils {

    private const val DIR_NAME = "classroom_screenshot"

    @JvmStatic
    fun getScreenShotDir(): File {
        val dir = File(ClassroomConfig.get().context.cacheDir, DIR_NAME)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** The view drawn into a bitmap scaled by config.scale; fails for a view not laid out yet. */
    @JvmStatic
    fun takeScreenShot(view: View, config: ScreenShotConfig): Single<Bitmap> = Single.fromCallable {
        val width = (view.width * config.scale).toInt()
        val height = (view.height * config.scale).toInt()
        if (width <= 0 || height <= 0) throw IllegalStateException("view has no size")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(config.scale, config.scale)
        view.draw(canvas)
        bitmap
    }

    /** Saves the view as fileName in the screenshot dir; saveToAlbum also adds it to the gallery. */
    @JvmStatic
    fun captureView(view: View, fileName: String, saveToAlbum: Boolean, callback: (File?) -> Unit) {
        takeScreenShot(view, ScreenShotConfig())
            .observeOn(Schedulers.io())
            .map { bitmap -> save(bitmap, File(getScreenShotDir(), fileName), saveToAlbum) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(null) })
    }

    /** The classroom view; a null fileName names the file after the time it was taken. */
    @JvmStatic
    fun shotRoomView(view: View, fileName: String?, saveToAlbum: Boolean, callback: (File?) -> Unit) {
        captureView(view, fileName ?: "room_${System.currentTimeMillis()}.jpg", saveToAlbum, callback)
    }

    /** The student's video view; a null fileName names the file after the time it was taken. */
    @JvmStatic
    fun shotVideoView(view: View, fileName: String?, saveToAlbum: Boolean, callback: (File?) -> Unit) {
        captureView(view, fileName ?: "video_${System.currentTimeMillis()}.jpg", saveToAlbum, callback)
    }

    private fun save(bitmap: Bitmap, file: File, saveToAlbum: Boolean): File {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        if (saveToAlbum) {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(ClassroomConfig.get().context.contentResolver,
                file.absolutePath, file.name, null)
        }
        return file
    }
}
