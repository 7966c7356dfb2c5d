/*
 * Shows one courseware page as a static image in a view-sized bitmap. Control flows from
 * showKeynotePage through downloadKeynote, which fetches the page file via
 * ClassroomKeynoteManager, into renderKeynote, which uses either the PDF renderer or an RxJava
 * image decode on the io scheduler. Outcomes are reported to a KeynoteViewListener. Each
 * asynchronous callback compares its captured page with keynotePage, so results for a page that
 * was replaced in the meantime are dropped. Nothing is shown until onSizeChanged has recorded a
 * size; each resize releases the bitmap state and shows the current page again.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.common.utility.Logger
import com.edu.android.pdf.AbstractPdfRenderer
import com.edu.android.pdf.PageDrawable
import com.edu.android.pdf.PdfiumPdfRenderer
import com.edu.classroom.base.monitor.reportEvent
import com.edu.classroom.base.monitor.reportLessonError
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.classroom.base.utils.WeakReferenceWrapper
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.IKeynoteContentOwner
import com.edu.classroom.courseware.api.provider.keynote.KeynoteBitmapUtils
import com.edu.classroom.courseware.api.provider.keynote.KeynoteFileType
import com.edu.classroom.courseware.api.provider.keynote.KeynoteUtils
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView
import com.edu.classroom.courseware.api.provider.keynote.KeynoteView.KeynoteViewListener
import com.edu.classroom.courseware.api.provider.keynote.logger.DefaultKeynoteLogCollector
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListener
import com.edu.classroom.courseware.api.provider.keynote.normal.preload.KeynotePreloadManager
import edu.drariza.page.FileLayout
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONObject

@SuppressLint("AppCompatCustomView")
internal class KeynoteStaticView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    IKeynoteContentOwner {
    /**
     * The page currently assigned; download and render callbacks compare their own page with this
     * value by equality to discard stale results.
     */
    var keynotePage: KeynotePage? = null
        private set
    /**
     * Size recorded by onSizeChanged; it is zero until the first layout, and showKeynotePage stops
     * early while either dimension is zero.
     */
    private var width = 0
    private var height = 0
    /**
     * Set to true when downloadKeynote starts and back to false on either download outcome.
     */
    private var loading = false
    /**
     * The manager receives a proxy made by WeakReferenceWrapper.createWeakProxy, not this object,
     * so this field is the view's own reference to the listener; each download replaces it.
     */
    private var downloadListener: KeynoteDownloadListener? = null
    /**
     * Target bitmap for the PDF renderer path, created lazily in renderKeynote and dropped by
     * release, so the next render allocates it at the current size.
     */
    private var pageBitmap: Bitmap? = null
    /**
     * Drawable set on the view; the PDF renderer draws into it, and the image path hands it a
     * composed bitmap.
     */
    private var bitmapDrawable: PageDrawable? = null
    var keynoteViewListener: KeynoteView.KeynoteViewListener? = null
    /**
     * Pending image decode; it is disposed before a new decode starts and in release, so an old
     * decode cannot draw into a replaced drawable.
     */
    private var scaleDisposable: Disposable? = null

    /**
     * Shows a page with the listener currently held in keynoteViewListener.
     */
    fun showKeynote(page: KeynotePage?, from: String) {
        showKeynotePage(page, keynoteViewListener)
    }

    private fun showKeynotePage(
        page: KeynotePage?,
        listener: KeynoteViewListener?,
        errorType: String = ""
    ) {
        // Stored before the size check so that onSizeChanged can show this page once the view has
        // a size.
        this.keynotePage = page
        if (width == 0 || height == 0) {
            CoursewareLog.info("KeynoteStaticView showKeynote terminal by width|height=0")
            return
        }
        DefaultKeynoteLogCollector.reportShowBegin(errorType)
        if (page == null) {
            // A null page is reported as error type -1; keynotePage has already been cleared to
            // null.
            notifyError(null, listener, -1, NullPointerException("page is null"))
            return
        }
        CoursewareLog.info("KeynoteStaticView: showKeynote page_id:${page.pageId}")
        // overrideExists is true only when the page is marked available and the manager holds no
        // cached copy of it.
        downloadKeynote(
            page = page,
            overrideExists = page.isAvailable && !ClassroomKeynoteManager.hasCachedPage(page),
            ignoreCache = false,
            listener = listener
        )
    }

    private fun downloadKeynote(
        page: KeynotePage?,
        overrideExists: Boolean,
        ignoreCache: Boolean,
        listener: KeynoteViewListener?
    ) {
        QualityMonitor.reportPreCoursewareDuration()
        // Captured here so the render success callback can report total cost from download start,
        // not just render time.
        val loadStart = SystemClock.uptimeMillis()
        loading = true;
        downloadListener = object : KeynoteDownloadListener {
            override fun onDownloaded(outputFile: File?, fileType: Int, downloadCost: Long) {
                CoursewareLog.debug("KeynoteStaticView success ")
                loading = false
                // Only the still-current page is rendered, while the preload below runs for every
                // completed download.
                if (page == keynotePage) {
                    renderKeynote(page, outputFile!!.absolutePath, fileType, listener, loadStart)
                }
                KeynotePreloadManager.preloadCurrentPage(page?.pageId, true)
            }

            override fun onError(e: Throwable?) {
                CoursewareLog.debug("KeynoteStaticView onError ")
                loading = false
                // Errors for pages that are no longer current are dropped; a current page reports
                // error type 1.
                if (page == keynotePage) {
                    notifyError(page, listener, 1, e)
                }
            }
        }
        ClassroomKeynoteManager.getPdfFile(
            page,
            overrideExists,
            ignoreCache,
            WeakReferenceWrapper.createWeakProxy(downloadListener)
        )
    }

    @SuppressLint("CheckResult")
    private fun renderKeynote(
        page: KeynotePage?,
        path: String,
        @KeynoteFileType fileType: Int,
        listener: KeynoteViewListener?,
        loadStart: Long
    ) {
        // Logs the render type; a failure while building the JSON only skips this event.
        try {
            val logObj = JSONObject()
            logObj.put("render_type", fileType)
            reportEvent("courseware", "renderPDF", logObj, null, null, null)
        } catch (e: Exception) {
            // ignore JSONException
        }

        val pdfRender = ClassroomKeynoteManager.getPdfRender()
        // The bitmap is reused across renders and recreated only when missing or recycled; release
        // clears it on resize, so it matches the current size.
        if (pageBitmap == null || pageBitmap!!.isRecycled) {
            try {
                // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, e.g. 1920x1080 needs
                // about 4.1 MB instead of 8.3 MB.
                val config =
                    if (pdfRender is PdfiumPdfRenderer) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
                pageBitmap = Bitmap.createBitmap(width, height, config)
                bitmapDrawable = PageDrawable(resources, pageBitmap)
                setImageDrawable(bitmapDrawable)
            } catch (e: Throwable) {
                // Allocation failure, including OutOfMemoryError since Throwable is caught,
                // requests a GC, reports error type 3 and abandons the render.
                System.gc()
                notifyError(page, listener, 3, e)
                return
            }
        }
        val renderStart = SystemClock.uptimeMillis()
        // For fileType 1 the one-based page number becomes a zero-based index, e.g. pageNum 5
        // renders index 4; other types render index 0.
        val pageIndex = if (fileType == 1) page!!.pageNum - 1 else 0
        val callback = object : AbstractPdfRenderer.RenderCallback {
            override fun onSuccess(pageIndex: Int) {
                val totalCost =
                    SystemClock.uptimeMillis() - loadStart
                val renderCost =
                    SystemClock.uptimeMillis() - renderStart
                // Listener and success report fire only for the current page; the log line below
                // runs either way.
                if (page == keynotePage) {
                    if (listener != null) {
                        listener.onLoaded(page!!.pageId, totalCost, renderCost)
                    }
                    DefaultKeynoteLogCollector.reportPageShowSuccess(page!!.pageId, totalCost)
                    show()
                    postInvalidate()
                }
                CoursewareLog.info("KeynoteStaticView: onRendered success keynote pageNum: ${page!!.pageNum}" + " cost time:$renderCost fileType: $fileType")
            }

            override fun onError(e: Throwable) {
                CoursewareLog.info(
                    "KeynoteStaticView: onRendered error keynote is current page:" + (page == keynotePage) + "pageNum: ${page!!.pageNum}" + "  fileType: $fileType"
                )
                if (page == keynotePage) {
                    when (fileType) {
                        // For fileType 1, a failed render starts another download of the same page
                        // instead of reporting; other types report error type 2.
                        1 -> {
                            // 绘制失败，需要重新下载一次
                            downloadKeynote(
                                page = page,
                                overrideExists = false,
                                ignoreCache = false,
                                listener = listener
                            )
                        }
                        else -> {
                            notifyError(page, listener, 2, e)
                        }
                    }
                }
            }
        }
        // Types 2 and 3 are decoded as images off the main thread; every other type goes to the
        // PDF renderer.
        when (fileType) {
            2, 3 -> {
                scaleDisposable?.dispose()
                val layout = KeynoteUtils.decodeLayout(page!!.layout)
                scaleDisposable = Single.create(SingleOnSubscribe<Bitmap> { emitter ->
                    val scaleBitmap = ClassroomSettingsManager.getCoreSettings()
                        .coursewareSettings()!!.androidBitmapSample
                    CoursewareLog.info("KeynoteStaticView scaleBitmap:" + scaleBitmap + " isValid:" + KeynoteUtils.isNonEmptyLayout(layout))
                    // When the androidBitmapSample setting is on, decoding is sized against the
                    // view dimensions; otherwise the file is decoded at full size.
                    val bitmap = if (scaleBitmap) {
                        KeynoteBitmapUtils.decodeBitmap(path, width, height)
                    } else {
                        BitmapFactory.decodeFile(path)
                    }
                    if (Logger.debug()) {
                        Logger.d("KeynoteStaticView", "render bitmap?.byteCount:${bitmap?.byteCount}")
                    }
                    // A null decode result becomes an error so it reaches the failure branch
                    // below.
                    if (bitmap != null) {
                        emitter.onSuccess(bitmap)
                    } else {
                        emitter.onError(Exception("Sample bitmap is null"))
                    }
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer<Bitmap> {
                            // Runs on the main thread: the decoded image is composed onto the
                            // view-sized canvas bitmap, then success is reported with index 0.
                            bitmapDrawable!!.drawBitmap(drawScaledBitmap(it, layout))
                            callback.onSuccess(0)
                        },
                        Consumer<Throwable> { throwable ->
                            if (fileType == 2) {
                                // For type 2, logs lesson error 9 with the path and whether the
                                // file exists, deletes the cached file and re-downloads with
                                // ignoreCache true if the page is still current; if any step
                                // throws, the original error goes to callback.onError, which
                                // reports type 2.
                                try {
                                    val fileExist = File(path).exists()
                                    val logMap = HashMap<String, Any?>()
                                    logMap["path"] = path
                                    logMap["file_exist"] = fileExist
                                    reportLessonError(9, logMap)

                                    // 删除文件，重新下载一次
                                    ClassroomKeynoteManager.deleteCachedPdf(page.courseWareId, page.pageId)
                                    if (page == keynotePage) {
                                        downloadKeynote(page, false, true, listener)
                                    }
                                } catch (t: Throwable) {
                                    callback.onError(throwable)
                                }
                            } else {
                                // Type 3 decode failures go straight to callback.onError, which
                                // reports error type 2.
                                callback.onError(throwable)
                            }
                        })
            }
            else -> {
                // The renderer draws the chosen page index directly into bitmapDrawable and
                // reports through callback.
                pdfRender.renderToDrawable(path, pageIndex, bitmapDrawable, callback)
            }
        }
    }

    /**
     * View-sized RGB_565 bitmap and its canvas, reused by drawScaledBitmap for every image page
     * and kept across release.
     */
    private var canvasBitmap: Bitmap? = null
    private var canvas: Canvas? = null

    /**
     * 绘制缩放的Bitmap
     */
    private fun drawScaledBitmap(bitmap: Bitmap, layout: FileLayout?): Bitmap {
        try {
            val config = Bitmap.Config.RGB_565
            // Rebuilt when missing, recycled, or no longer matching the recorded view size.
            if (canvasBitmap == null || canvasBitmap!!.isRecycled || canvasBitmap!!.width != width || canvasBitmap!!.height != height) {
                canvasBitmap = Bitmap.createBitmap(width, height, config)
                canvas = Canvas(canvasBitmap)
                canvas!!.drawFilter = PaintFlagsDrawFilter(
                    Paint.DITHER_FLAG,
                    Paint.FILTER_BITMAP_FLAG
                )
            }
            // Filling with white clears the previous page and any letterbox area around the new
            // image.
            canvas!!.drawColor(Color.WHITE)
            val rect = computeDrawRect(bitmap, layout)
            canvas!!.drawBitmap(bitmap, null, rect, null)
            return canvasBitmap!!
        } catch (e: Throwable) {
            // If composing fails, the decoded bitmap is handed to the drawable unscaled.
            return bitmap
        }
    }

    private fun computeDrawRect(bitmap: Bitmap, layout: FileLayout?): Rect {
        // A layout with content places the image by fractional margins; otherwise it is fitted and
        // centred.
        return if (KeynoteUtils.isNonEmptyLayout(layout)) {
            computeLayoutRect(layout)
        } else {
            computeFitRect(bitmap)
        }
    }

    /**
     * Layout values are fractions of the view: left and top offset from those edges, right and
     * bottom from the opposite edges. Example: view 1000x600, left 0.1, right 0.2, top 0, bottom
     * 0.25 gives Rect(100, 0, 800, 450); clamping keeps right at least left and bottom at least
     * top.
     */
    private fun computeLayoutRect(layoutInfo: FileLayout?): Rect {
        val left = clamp((width * layoutInfo!!.left).toInt(), 0, width)
        val top = clamp((height * layoutInfo.top).toInt(), 0, height)
        val right = clamp((width * (1 - layoutInfo.right)).toInt(), left, width)
        val bottom = clamp((height * (1 - layoutInfo.bottom)).toInt(), top, height)
        return Rect(left, top, right, bottom)
    }

    /**
     * Values below min become min, values above max become max.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        return if (value >= min) Math.min(value, max) else min
    }

    /**
     * Scales the bitmap to fit the view with its aspect ratio and centres it. Example: view
     * 1000x600 with an 800x800 image gives w 600, l 200, Rect(200, 0, 800, 600); a 2000x500 image
     * gives h 250, t 175, Rect(0, 175, 1000, 425).
     */
    private fun computeFitRect(bitmap: Bitmap): Rect {
        val ratio = bitmap.width.toFloat() / bitmap.height
        var l = 0
        var t = 0
        var w = width
        var h = height
        if (ratio <= w.toFloat() / h) {
            w = (bitmap.width.toFloat() * h / bitmap.height).toInt()
        } else {
            h = (bitmap.height.toFloat() * w / bitmap.width).toInt()
        }
        if (w < width) {
            l = (width - w) / 2
        } else {
            t = (height - h) / 2
        }
        return Rect(l, t, l + w, t + h)
    }

    /**
     * Both the listener call and the failure report happen only when a listener is present.
     */
    private fun notifyError(page: KeynotePage?, listener: KeynoteViewListener?, errorType: Int, e: Throwable?) {
        if (listener != null) {
            listener.onLoadError(page?.pageId, errorType, e)
            DefaultKeynoteLogCollector.reportPageShowFailure(page?.pageId, errorType, e)
        }
    }

    /**
     * 显示
     */
    private fun show() {
        visibility = VISIBLE
    }

    private fun updateSize(width: Int, height: Int) {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        CoursewareLog.info("KeynoteStaticView: onSizeChanged   w:$w h:$h keynotePage:$keynotePage")
        // When the hosting activity is finishing, the new size is not even recorded.
        if (context is Activity){
            if ((context as Activity).isFinishing) {
                return
            }
        }
        width = w
        height = h
        // Released before showing again so renderKeynote allocates a bitmap at the new size.
        release()
        post { updateSize(h, oldh) }
        if (keynotePage != null) {
            showKeynotePage(keynotePage, keynoteViewListener)
        }
    }

    /**
     * Cancels any pending decode and detaches the bitmap and drawable; the canvas bitmap is kept
     * and rebuilt by drawScaledBitmap when the size differs.
     */
    private fun release() {
        scaleDisposable?.dispose()
        scaleDisposable = null
        pageBitmap = null
        setImageDrawable(null)
        bitmapDrawable = null
    }

    fun reset() {
        release()
    }

    fun clearKeynotePage() {
        // With no page assigned, pending callbacks drop their results and onSizeChanged does not
        // show a page again.
        keynotePage = null
    }
}
