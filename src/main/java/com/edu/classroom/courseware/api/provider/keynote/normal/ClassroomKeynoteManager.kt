/*
 * Process-wide singleton that owns the shared PDF renderer and supplies courseware page files. It
 * serves a page file already in the courseware's keynote directory, or else downloads it.
 * getPdfFile wraps the caller's listener in a delegate and asks takeFileCache for a local file;
 * only on a miss does it queue a download at the head and pause full preload tasks, which the
 * delegate resumes when the download finishes. Delegates are kept in a list so release() can
 * detach every caller listener, free the renderer and clear the in-memory courseware cache.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.common.utility.Logger
import com.edu.android.pdf.AbstractPdfRenderer
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadHelper
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListener
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListenerDelegate
import com.edu.classroom.courseware.api.provider.keynote.normal.pdf.Pdf2ImgHelper
import com.edu.classroom.courseware.api.provider.keynote.normal.pdf.PdfRendererFactory
import com.edu.classroom.courseware.api.provider.keynote.normal.preload.KeynotePreloadManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.constants.EnqueueType
import edu.drariza.page.Courseware
import java.io.File

object ClassroomKeynoteManager {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Created by initPdfRender or lazily by getPdfRender. release() sets it back to null, so the
     * next getPdfRender builds a fresh renderer.
     */
    private var pdfRender: AbstractPdfRenderer? = null
    /**
     * Each getPdfFile call with a non-null page adds one delegate; entries are removed only by
     * release().
     */
    private val delegates = mutableListOf<KeynoteDownloadListenerDelegate>()

    fun initPdfRender() {
        // When the patch proxy reports the call as supported, the method returns at once and the
        // body below is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5269).isSupported) return
        pdfRender = PdfRendererFactory.createRenderer()
    }

    fun getPdfRender(): AbstractPdfRenderer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5270)
        if (result.isSupported) {
            return result.result as AbstractPdfRenderer
        }
        // When Logger.debug() is true, a call off the main thread throws; otherwise the thread is
        // not checked.
        if (Logger.debug() && Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalThreadStateException("PdfRendererFactory.createPdfRender() didn't run in main thread!")
        }
        if (pdfRender == null) {
            pdfRender = PdfRendererFactory.createRenderer()
        }
        return pdfRender!!
    }

    fun cacheCourseware(courseware: Courseware?) {
        if (PatchProxy.proxy(arrayOf<Any?>(courseware), this, patchRedirect, false, 5271).isSupported) return
        CourseWareCache.cache(courseware)
    }

    fun getCachedCourseware(): Courseware? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5272)
        if (result.isSupported) {
            return result.result as Courseware?
        }
        return CourseWareCache.get()
    }

    fun hasCachedPage(keynotePage: KeynotePage): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(keynotePage), this, patchRedirect, false, 5273)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return CourseWareCache.has(keynotePage)
    }

    fun getPdfFile(
        keynotePage: KeynotePage?,
        readFullPdf: Boolean,
        skipWebp: Boolean,
        downloadListener: KeynoteDownloadListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    keynotePage,
                    (if (readFullPdf) 1 else 0).toByte(),
                    (if (skipWebp) 1 else 0).toByte(),
                    downloadListener
                ), this, patchRedirect, false, 5274
            ).isSupported
        ) return
        Logger.d("ClassroomKeynoteManager", "getPdfFile keynotePage:$keynotePage")
        if (keynotePage == null) return
        // Forwards callbacks to the caller's listener. After a download completes it resumes the
        // preload tasks that this method pauses at its end.
        val delegate = object : KeynoteDownloadListenerDelegate(downloadListener) {
            override fun onDownloaded(file: File?, fileType: Int, duration: Long) {
                if (PatchProxy.proxy(arrayOf<Any?>(file, fileType, duration), this, patchRedirect, false, 5278).isSupported) return
                super.onDownloaded(file, fileType, duration)
                KeynotePreloadManager.resumePreloadTasks()
            }
        }.apply { delegates.add(this) }
        val courseWareId = keynotePage.courseWareId
        val pageId = keynotePage.pageId
        delegate.run {
            // The return inside run leaves getPdfFile itself. On a cache hit no download starts
            // and preload tasks are not paused.
            if (takeFileCache(courseWareId, pageId, readFullPdf, skipWebp, this)) return
        }
        // A webp address wins over the pdf one. For page "p7" with a webp address the file is
        // "onlinep7.webp" with type 3, otherwise it is "p7.pdf" with type 0. These are the names
        // takeFileCache probes, so a later call finds the downloaded file.
        val hasWebp = !TextUtils.isEmpty(keynotePage.pageWebpAddr)
        val url = if (hasWebp) keynotePage.pageWebpAddr else keynotePage.pageAddr
        val backurl = if (hasWebp) keynotePage.pageWebpBkAddr else keynotePage.pageBkAddr
        val fileName = if (hasWebp) String.format("online%s.webp", pageId) else "$pageId.pdf"
        val dir = KeynoteConfig.getKeynoteDir(courseWareId)
        KeynoteConfig.ensureDirExists(dir)
        val fileType = if (hasWebp) 3 else 0
        KeynoteDownloadHelper.download(
            url, backurl,
            dir.absolutePath, fileName, EnqueueType.ENQUEUE_HEAD,
            fileType, delegate
        )
        // Paused only after queueing the download; the delegate's onDownloaded resumes them.
        KeynotePreloadManager.pauseFullPreloadTasks()
    }

    fun takeFileCache(
        courseWareId: String?,
        pageId: String?,
        readFullPdf: Boolean,
        skipWebp: Boolean,
        listener: KeynoteDownloadListener?
    ): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                courseWareId,
                pageId,
                (if (readFullPdf) 1 else 0).toByte(),
                (if (skipWebp) 1 else 0).toByte(),
                listener
            ), this, patchRedirect, false, 5275
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns false and leaves the listener untouched when either id is null or no candidate
        // file exists; otherwise it notifies the listener and returns true.
        if (courseWareId == null || pageId == null) return false
        val dir = KeynoteConfig.getKeynoteDir(courseWareId)
        // fileType: 0 page pdf, 1 full pdf, 2 image made from the pdf, 3 online webp
        var fileType = 2
        // The lookup order is the image converted from the pdf (skipped with skipWebp), then
        // full.pdf when readFullPdf is set, then the online webp, then the page pdf. A converted
        // image keeps type 2.
        var cacheFile: File? = if (skipWebp) null else Pdf2ImgHelper.findWebpFile(dir, pageId)
        if (cacheFile == null || skipWebp) {
            fileType = 3
        }
        // For example, with readFullPdf set, no converted image and full.pdf present, type 1 is
        // returned even if page files also exist.
        if (readFullPdf && cacheFile == null) {
            val fullPdfFile = File(dir, "full.pdf")
            if (fullPdfFile.exists()) {
                cacheFile = fullPdfFile
                fileType = 1
            }
        }
        val webpName = String.format("online%s.webp", pageId)
        if (cacheFile == null) {
            val webpFile = File(dir, webpName)
            if (webpFile.exists()) {
                cacheFile = webpFile
                fileType = 3
            }
        }
        val pdfName = String.format("%s.pdf", pageId)
        if (cacheFile == null) {
            val pdfFile = File(dir, pdfName)
            if (pdfFile.exists()) {
                cacheFile = pdfFile
                fileType = 0
            }
        }
        val finalCacheFile = cacheFile
        if (finalCacheFile != null) {
            val finalType = fileType
            // The listener always runs on the main thread: directly when already there, otherwise
            // posted. Duration -1 marks a cache hit. When the callback is posted, true is returned
            // before it runs.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                listener?.onDownloaded(finalCacheFile, finalType, -1L)
            } else {
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5279).isSupported) return
                        listener?.onDownloaded(finalCacheFile, finalType, -1L)
                    }
                })
            }
            return true
        }
        return false
    }

    fun deleteCachedPdf(courseWareId: String?, pageId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(courseWareId, pageId), this, patchRedirect, false, 5276).isSupported) return
        val dir = KeynoteConfig.getKeynoteDir(courseWareId)
        // Removes only the image converted from the pdf; the pdf files stay. A null pageId throws
        // here.
        val file = Pdf2ImgHelper.findWebpFile(dir, pageId!!)
        if (file != null && file.exists()) file.delete()
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 5277).isSupported) return
        // The renderer is released first, then the in-memory cache is cleared. Every delegate is
        // then detached so pending downloads no longer reach caller listeners.
        pdfRender?.release()
        CourseWareCache.clear()
        for (delegate in delegates) {
            delegate.setDelegate(null)
        }
        delegates.clear()
        pdfRender = null
    }
}
