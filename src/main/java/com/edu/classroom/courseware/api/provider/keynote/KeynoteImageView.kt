/*
 * Shows one courseware page as an image inside an AppCompatImageView. showKeynote stores the
 * page's URLs and starts a download through KeynoteDownloadManager. A WeakDownloadListener then
 * passes the downloaded file to renderPDF, which draws into a view-sized bitmap wrapped in a
 * PageDrawable, either by decoding an image on the io scheduler or through the shared PDF
 * renderer. Timings or an error code go to the KeynoteImageListener, and each outcome is logged as
 * a quiz_render_result event. The measured size gates everything: showKeynote waits for a nonzero
 * size, and any size change in onSizeChanged drops the bitmap and shows the page again.
 */
package com.edu.classroom.courseware.api.provider.keynote

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.common.utility.Logger
import com.edu.android.pdf.AbstractPdfRenderer
import com.edu.android.pdf.PageDrawable
import com.edu.android.pdf.PdfiumPdfRenderer
import com.edu.classroom.base.monitor.reportEvent
import com.edu.classroom.base.monitor.reportLessonError
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.EQuizLog
import com.edu.classroom.courseware.api.provider.keynote.normal.ClassroomKeynoteManager
import com.edu.classroom.courseware.api.provider.keynote.normal.loader.KeynoteDownloadManager
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import org.json.JSONObject

class KeynoteImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * Created together with bitmap in renderPDF and cleared together with it in reset; the PDF
     * renderer and the image decode both draw into it.
     */
    private var pdfDrawable: PageDrawable? = null
    private var bitmap: Bitmap? = null
    private var imageListener: KeynoteImageListener? = null
    /**
     * Last size passed to onSizeChanged. It stays zero until the first layout, so showKeynote
     * defers until then.
     */
    private var width: Int = 0
    private var height: Int = 0

    private var downloadListener: KeynoteDownloadManager.KeynoteDownloadListener? = null
    private var downloading = false
    /**
     * Holds the background task started last, either the image decode or the cache save. A new
     * decode or a reset disposes it.
     */
    private var disposable: Disposable? = null

    private var quizInfo: BriefQuizInfo? = null
    private var imageUrls: List<String>? = null
    private var backupUrls: List<String>? = null
    /**
     * Wall-clock start of the last showKeynote call. It is the base for the duration field in both
     * success and failure logs.
     */
    private var startTime = 0L

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    /**
     * The arguments are stored before any early return, so onSizeChanged can repeat this call once
     * a real size is known.
     */
    fun showKeynote(
        quizInfo: BriefQuizInfo?,
        imageUrls: List<String>?,
        backupUrls: List<String>?
    ) {
        this.quizInfo = quizInfo
        this.imageUrls = imageUrls
        this.backupUrls = backupUrls

        startTime = RealTime.currentTimeMillis()
        val listener = this.imageListener
        CoursewareLog.info("KeynoteImageView showKeynote", null)
        // Fails with code -1 only when both lists are null; an empty list still goes on to the
        // download.
        if (imageUrls == null && backupUrls == null) {
            CoursewareLog.info("KeynoteImageView showKeynote is null", null)
            notifyFailure(listener, -1, NullPointerException("page is null"))
            return
        }

        if (this.width == 0 || this.height == 0) {
            CoursewareLog.info("KeynoteImageView showKeynote size is zero", null)
            return
        }

        // Uptime at download start, carried by the listener into renderPDF. The reported
        // renderTime therefore covers download plus drawing.
        val turnTime = SystemClock.uptimeMillis()
        downloading = true

        // Kept in a field so the view holds this listener, while the listener refers back to the
        // view only weakly.
        downloadListener =
                WeakDownloadListener(
                    this,
                    turnTime,
                    listener
                )

        KeynoteDownloadManager.download(imageUrls, backupUrls, downloadListener)
    }

    @SuppressLint("CheckResult")
    private fun renderPDF(
        cacheKey: String, filePath: String?, @KeynoteFileType renderType: Int, listener: KeynoteImageListener?,
        turnTime: Long
    ) {
        try {
            val event = JSONObject()
            event.put("render_type", renderType)
            reportEvent("courseware", "renderPDF", event, null, null, null)
        } catch (e: Exception) {
        }
        val pdfRender = ClassroomKeynoteManager.getPdfRender()
        // One bitmap is reused for every page while the size stays the same. reset nulls it, so
        // the next render allocates at the new size.
        if (bitmap == null || bitmap!!.isRecycled) {
            try {
                // With PdfiumPdfRenderer, RGB_565 uses 2 bytes per pixel instead of 4. For a
                // 1920x1080 view that is 4,147,200 bytes rather than 8,294,400.
                val config =
                        if (pdfRender is PdfiumPdfRenderer)
                            Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
                bitmap = Bitmap.createBitmap(width, height, config)
                pdfDrawable = PageDrawable(resources, bitmap!!)
                setImageDrawable(pdfDrawable)
            } catch (e: Throwable) {
                System.gc()
                notifyFailure(listener, 3, e)
                return
            }

        }

        val drawStartTime = SystemClock.uptimeMillis()
        // Render types 2 and 3 are decoded from the file as bitmaps; every other type goes through
        // the PDF renderer.
        val isSvgOrJpg = renderType == 2 || renderType == 3
        val renderCallback = object : AbstractPdfRenderer.RenderCallback {

            // With turnTime at 1000 ms, drawStartTime at 1300 and success at 1450, the listener
            // gets renderTime 450 and drawTime 150.
            override fun onSuccess(pageNo: Int) {
                val renderTime = SystemClock.uptimeMillis() - turnTime
                val drawTime = SystemClock.uptimeMillis() - drawStartTime
                listener?.onRenderTime(renderTime, drawTime)
                showView()
                postInvalidate()
                // Types 2 and 3 were decoded from a file on disk, so only pages drawn by the PDF
                // renderer are saved under cacheKey. The save's result is ignored.
                if (!isSvgOrJpg) {
                    // cache the rendered PDF page in the background
                    disposable =
                            Single.create(
                                SingleOnSubscribe<Boolean> { e ->
                                    e.onSuccess(
                                        KeynoteDownloadManager.saveBitmap2Cache(
                                            bitmap,
                                            cacheKey
                                        )
                                    )
                                }
                            )
                                    .subscribeOn(
                                        Schedulers.io()
                                    )
                                    .subscribe()
                }

                try {
                    val result = buildLogBundle()
                    // Wall-clock duration since showKeynote, unlike the uptime-based render
                    // times. Status 0 means success, 1 means failure.
                    val duration = RealTime.currentTimeMillis() - startTime
                    result.putLong("status", 0)
                    result.putLong("duration", duration)
                    result.putBriefQuizInfo(quizInfo)
                    EQuizLog.info("quiz_render_result", result)
                } catch (e: Exception) {
                }
            }

            override fun onError(t: Throwable) {
                notifyFailure(listener, 2, t)
            }
        }

        // Cancels the previous decode or cache save before another task can draw into the shared
        // pdfDrawable.
        disposable?.dispose()
        if (isSvgOrJpg) {
            disposable =
                    Single.create(SingleOnSubscribe<Boolean> { e ->
                        val scale = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.androidBitmapSample
                        CoursewareLog.info("KeynoteImageView scaleBitmap:$scale")
                        val bitmap: Bitmap?
                        if (scale) {
                            bitmap = if (filePath.isNullOrEmpty())
                                BitmapFactory.decodeFile(filePath)
                            else
                                KeynoteBitmapUtils.decodeBitmap(filePath, width, height)

                        } else {
                            bitmap = BitmapFactory.decodeFile(filePath)
                        }
                        if (Logger.debug()) {
                            Logger.d("KeynoteImageView",
                                    "render bitmap?.byteCount:${bitmap?.byteCount}")
                        }
                        // A null decode result becomes an error, so it reaches the error consumer
                        // below instead of being treated as success.
                        bitmap?.let {
                            pdfDrawable?.drawBitmap(it)
                            e.onSuccess(true)
                        } ?: e.onError(Exception("Sample bitmap is null"))

                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { renderCallback.onSuccess(0) }, Consumer { error ->
                                if (renderType == 2) {
                                    try {
                                        val exist = File(filePath!!).exists()
                                        reportLessonError(9, mutableMapOf<String, Any?>("path" to (filePath ?: ""), "file_exist" to exist))

                                        KeynoteDownloadManager.deleteJpgCache(cacheKey)
                                        notifyFailure(
                                            listener,
                                            2,
                                            Exception("Draw image failed.")
                                        )
                                    } catch (e: Throwable) {
                                        renderCallback.onError(error)
                                    }
                                    return@Consumer
                                }
                                renderCallback.onError(error)
                            })
        } else {
            // Always renders page 0 of the file into pdfDrawable; the result arrives through
            // renderCallback.
            pdfRender
                    .renderToDrawable(filePath, 0, pdfDrawable, renderCallback)
        }
    }

    /**
     * The listener is told first, then a log with status 1 is written. Codes used here: -1 no
     * URLs, 1 download failed, 2 drawing failed, 3 bitmap allocation failed.
     */
    private fun notifyFailure(listener: KeynoteImageListener?, code: Int, error: Throwable?) {
        listener?.onError(code, error)
        try {
            val result = buildLogBundle()
            val duration = RealTime.currentTimeMillis() - startTime
            result.putLong("status", 1)
            result.putLong("duration", duration)
            result.putBriefQuizInfo(quizInfo)
            EQuizLog.info("quiz_render_result", result)
        } catch (e: Exception) {
        }
    }

    /**
     * download_image holds the first backup URL, or the literal string "null" when the list is
     * null or empty.
     */
    private fun buildLogBundle(): Bundle {
        val bundle = Bundle()
        backupUrls?.let {
            if (it.isEmpty()) {
                bundle.putString("download_image", "null")
            } else {
                bundle.putString("download_image", backupUrls?.get(0))
            }
        } ?: bundle.putString("download_image", "null")
        return bundle
    }

    private fun showView() {

        this.visibility = View.VISIBLE
    }

    fun setKeynoteImageListener(keynoteViewListener: KeynoteImageListener?) {
        this.imageListener = keynoteViewListener
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        CoursewareLog.info("onSizeChanged   w:$w h:$h", buildLogBundle())
        // While the hosting activity is finishing, size changes are ignored and nothing is
        // re-rendered.
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        // Only a real change in size resets the view. The page is shown again only if URLs were
        // stored by an earlier showKeynote.
        if (width != w || height != h) {
            width = w
            height = h
            reset()
            if (!(imageUrls == null && backupUrls == null)) {
                showKeynote(quizInfo, imageUrls, backupUrls)
            }
        }
    }

    /**
     * Disposes any pending decode or cache save and detaches the drawable, so the next render
     * allocates a bitmap at the current size.
     */
    private fun reset() {
        disposable?.let {
            try {
                it.dispose()
            } catch (e: Exception) {
            }
            disposable = null
        }
        bitmap = null
        setImageDrawable(null)
        pdfDrawable = null
    }

    interface KeynoteImageListener {
        // render with ms
        fun onRenderTime(renderTime: Long, drawTime: Long)

        fun onError(errCode: Int, error: Throwable?)

    }

    /**
     * Holds the view through a WeakReference, so a pending download does not keep the view alive.
     * Callbacks that arrive after the view is collected are dropped.
     */
    private class WeakDownloadListener constructor(
        keynoteImageView: KeynoteImageView,
        private val turnTime: Long,
        private val listener: KeynoteImageListener?
    ) :
            KeynoteDownloadManager.KeynoteDownloadListener {

        private val viewRef: WeakReference<KeynoteImageView> = WeakReference(
            keynoteImageView
        )

        override fun onSuccess(cacheKey: String, file: File, renderType: Int, downloadTime: Long) {
            val imageView = viewRef.get()
            // Nothing happens when the view is gone or no listener was set at showKeynote time. In
            // those cases the downloading flag is not cleared.
            if (imageView != null && listener != null) {
                imageView.setDownloading(false)
                CoursewareLog.info("KeynoteImageView showKeynote download success downloadTime:$downloadTime", null)
                imageView.renderPDF(
                    cacheKey, file?.absolutePath, renderType, listener,
                    turnTime
                )
            }
        }

        override fun onError(e: Throwable?) {
            val imageView = viewRef.get()
            if (imageView != null && listener != null) {
                imageView.setDownloading(false)
                CoursewareLog.info("KeynoteImageView showKeynote download failed ", null)
                // Download failures are reported as code 1, and the file is never rendered.
                imageView.notifyFailure(listener, 1, e)
            }
        }
    }

    companion object
}
