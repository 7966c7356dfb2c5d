/*
 * Preloads a courseware's files before they are shown: the whole deck as full.pdf and WebP images
 * for a small window of pages. preloadKeynote builds a list of PreDownloadInfo and passes each one
 * to preDownload. preDownload skips targets that already exist or are already downloading, and
 * enqueues the rest through KeynoteDownloadHelper. The ids of full-PDF downloads are kept in
 * preloadTaskIds, so callers can pause and resume them together. An id is added when its download
 * is enqueued and removed when the PDF arrives. The arrived PDF is then handed to Pdf2ImgHelper to
 * be split into per-page images.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.preload

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.log.ClassroomLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteBuildUtils
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig
import com.edu.classroom.courseware.api.provider.keynote.normal.cache.CourseWareCache
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadHelper
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListener
import com.edu.classroom.courseware.api.provider.keynote.normal.pdf.Pdf2ImgHelper
import com.ss.android.socialbase.downloader.constants.EnqueueType
import com.ss.android.socialbase.downloader.downloader.Downloader
import edu.drariza.page.Courseware
import java.io.File
import java.lang.ref.WeakReference
import java.util.TreeSet

object KeynotePreloadManager {

    /**
     * This switch gates preloadKeynote, resumePreloadTasks and pauseFullPreloadTasks. preDownload
     * and the add and remove methods do not check it.
     */
    fun isPreloadEnabled(): Boolean {
        return ClassroomConfig.get().coursewareConfig.preloadConfig.enablePreload
    }

    /**
     * Once full.pdf exists, preloadKeynote queues nothing for that courseware, not even single
     * pages.
     */
    fun hasFullPdf(coursewareId: String?): Boolean {
        val dirFile = KeynoteConfig.getKeynoteDir(coursewareId)
        return File(dirFile, "full.pdf").exists()
    }

    /**
     * Holds the ids of full-PDF downloads only. Because it is a TreeSet, repeated ids are stored
     * once and are iterated in ascending order.
     */
    private val preloadTaskIds: MutableSet<Int> = TreeSet()

    /**
     * For example, ids {7, 3} give "3-7-", and an empty set gives "no".
     */
    private fun describePreloadTasks(): String {
        return if (preloadTaskIds.size == 0) {
            "no"
        } else {
            StringBuilder().also { sb ->
                preloadTaskIds.forEach {
                    sb.append(it).append("-")
                }
            }.toString()
        }
    }

    fun resumePreloadTasks() {
        if (!isPreloadEnabled()) {
            return
        }
        ClassroomLog.debug("KeynotePreloadManager resumeAllPausedPreloadTask preloadTasks  ${describePreloadTasks()}")
        val context = ClassroomConfig.get().context
        preloadTaskIds.forEach {
            // Only tasks that the downloader reports as not running are resumed. Ids stay in the
            // set until their PDF arrives, so pausing and resuming can repeat.
            if (!Downloader.getInstance(context).isDownloading(it)) {
                Downloader.getInstance(context).resume(it)
            }
        }
    }

    fun pauseFullPreloadTasks() {
        if (!isPreloadEnabled()) {
            return
        }
        ClassroomLog.debug("KeynotePreloadManager pauseFullPreloadTask  preloadTasks ${describePreloadTasks()}")
        val context = ClassroomConfig.get().context
        // Single-page WebP downloads are never tracked here, so they keep running while full-PDF
        // tasks are paused.
        preloadTaskIds.forEach {
            Downloader.getInstance(context).pause(it)
        }
    }

    fun addFullPreloadTask(downloadId: Int) {
        ClassroomLog.debug("KeynotePreloadManager addFullPreloadTask id:$downloadId")
        preloadTaskIds.add(downloadId)
    }

    /**
     * The caller recomputes the id from the url and directory. The removal only takes effect when
     * that id equals the one stored by preDownload.
     */
    fun removeFullPreloadTask(downloadId: Int) {
        ClassroomLog.debug("KeynotePreloadManager removeFullPreloadTask id:$downloadId")
        preloadTaskIds.remove(downloadId)
    }

    /**
     * Does nothing while no courseware is cached. downloadFullPdf is passed on as
     * withCurrentPageId, so it chooses the page window below; the full PDF is queued either way
     * unless it already exists.
     */
    fun preloadCurrentPage(pageId: String?, downloadFullPdf: Boolean) {
        CourseWareCache.getCourseware()?.let {
            ClassroomLog.debug("KeynotePreloadManager preloadCurrentPage courseWare:$it pageId:$pageId")
            preloadKeynote(
                    courseWare = it,
                    withCurrentPageId = downloadFullPdf,
                    currentPageId = pageId
            )
        }
    }

    fun preloadKeynote(
            courseWare: Courseware?,
            currentPageId: String?,
            withCurrentPageId: Boolean,
            currentPageProgressListener: KeynoteDownloadListener? = null,
            fullPdf: Boolean = false
    ) {
        if (!isPreloadEnabled()) {
            return
        }
        // All three of courseware, page_list and courseware_id must be non-null, otherwise nothing
        // is queued.
        if (courseWare != null && courseWare.page_list != null && courseWare.courseware_id != null) {
            ClassroomLog.info("KeynotePreloadManager preloadKeynote courseWareId:${courseWare.courseware_id} pageId:$currentPageId withCurrentPageId:$withCurrentPageId")
            val fullPdfExist = hasFullPdf(courseWare.courseware_id)
            if (fullPdfExist) {
                return
            }
            // The capacity fits the full PDF plus at most two pages.
            val preDownloadInfoList = ArrayList<PreDownloadInfo>(3)
            if (!fullPdfExist) {
                preDownloadInfoList.add(PreDownloadInfo(courseWare))
            }
            // with fullPdf set no single pages are preloaded
            var currentPageIndex = -1
            if (!fullPdf) {
                for (i in courseWare.page_list.indices) {
                    if (courseWare.page_list[i].page_id == currentPageId) {
                        currentPageIndex = i
                        break
                    }
                }
            }
            // If currentPageId is not in page_list, or fullPdf is set, the index stays -1 and only
            // the full PDF is queued.
            if (currentPageIndex != -1) {
                if (!withCurrentPageId) {
                    // Without withCurrentPageId, the next two pages are queued; with it, the
                    // current page and the next one. For example, at index 4 in a six-page list
                    // the first case queues only index 5, and the second queues 4 and 5.
                    for (i in currentPageIndex + 1 until currentPageIndex + 3) {
                        if (i < courseWare.page_list.size) {
                            preDownloadInfoList.add(
                                    PreDownloadInfo(
                                            KeynoteBuildUtils.buildKeynotePage(
                                                    courseWare.courseware_id,
                                                    courseWare.page_list[i],
                                                    null),
                                            courseWare.courseware_id))
                        }
                    }
                } else {
                    for (i in currentPageIndex until currentPageIndex + 2) {
                        if (i < courseWare.page_list.size) {
                            preDownloadInfoList.add(
                                    PreDownloadInfo(
                                            KeynoteBuildUtils.buildKeynotePage(
                                                    courseWare.courseware_id,
                                                    courseWare.page_list[i],
                                                    null),
                                            courseWare.courseware_id))
                        }
                    }
                }
            }
            // The full PDF is enqueued first. Every entry reports to the same
            // currentPageProgressListener, so that listener hears about the PDF and the pages
            // alike.
            for (info in preDownloadInfoList) {
                preDownload(info, currentPageProgressListener)
            }
        }
    }

    fun preDownload(
            preDownloadInfo: PreDownloadInfo,
            listener: KeynoteDownloadListener?
    ) {
        val dirFile = KeynoteConfig.getKeynoteDir(preDownloadInfo.courseWareId)
        // Pages are saved as online<pageId>.webp, which is a different name from the img<id>.webp
        // files that Pdf2ImgHelper writes.
        val fileName = if (preDownloadInfo.isFullPdf) "full.pdf" else String.format("online%s.webp", preDownloadInfo.pageId)
        val targetFile = File(dirFile, fileName)
        val context = ClassroomConfig.get().context
        // The id comes from the url and target directory. It serves both to detect a download
        // already in progress and, later, to untrack the full PDF.
        val downloadId = Downloader.getInstance(context).getDownloadId(preDownloadInfo.url, dirFile.absolutePath)
        val isDownloading = Downloader.getInstance(context).isDownloading(downloadId)
        ClassroomLog.debug("KeynotePreloadManager preDownload start filename:" + fileName
                + " url:" + preDownloadInfo.url)
        if (!targetFile.exists() && !isDownloading) {
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            if (preDownloadInfo.isFullPdf) {
                // Only the full-PDF task id is recorded, which makes it subject to pause and
                // resume; page downloads are not tracked.
                val fullPdfTaskId = KeynoteDownloadHelper.download(preDownloadInfo.url, preDownloadInfo.backupUrl, dirFile.absolutePath, fileName, EnqueueType.ENQUEUE_TAIL, 1, wrapFullDownloadListener(preDownloadInfo, dirFile, listener))
                addFullPreloadTask(fullPdfTaskId)
            } else {
                KeynoteDownloadHelper.download(preDownloadInfo.url ,preDownloadInfo.backupUrl, dirFile.absolutePath, fileName, EnqueueType.ENQUEUE_TAIL, 3, wrapWebpDownloadListener(preDownloadInfo, listener))
            }
        }
    }

    /**
     * The caller's listener is held only through a WeakReference, so a pending download does not
     * keep it alive. If it has been collected, the results are simply not forwarded.
     */
    private fun wrapFullDownloadListener(
            info: PreDownloadInfo,
            dirFile: File,
            listener: KeynoteDownloadListener?
    ): KeynoteDownloadListener {
        val listenerWeakReference = WeakReference(listener)
        return object : KeynoteDownloadListener {
            override fun onDownloaded(file: File?, fileType: Int, downloadTime: Long) {
                info.file = file
                info.downloadTime = downloadTime
                // A null file is reported to the caller as an error, and its id stays tracked.
                if (file == null) {
                    listenerWeakReference.get()?.onError()
                    return
                }
                // courseware is only set on full-PDF infos. finishFirstTask is true so that each
                // rendered page is named by its own page id, and the conversion is started before
                // the caller is told.
                info.courseware?.let {
                    Pdf2ImgHelper.addTask(file, info.pageId, true, it)
                }
                val downloadId = Downloader.getInstance(ClassroomConfig.get().context)
                        .getDownloadId(info.url, dirFile.absolutePath
                        )
                removeFullPreloadTask(downloadId)
                ClassroomLog.debug(
                        "download full pdf success downloadid = " + downloadId
                                + " deleate preloadTask url:" + info.url
                )
                listenerWeakReference.get()?.onDownloaded(file, fileType, downloadTime)
            }

            override fun onError(e: Throwable?) {
                // The task id is not removed here, so a later resumePreloadTasks will try to
                // resume this download again.
                listenerWeakReference.get()?.onError(e)
                ClassroomLog.debug(
                        "download full pdf fail e:$e"
                )
            }
        }
    }

    private fun wrapWebpDownloadListener(
            info: PreDownloadInfo,
            listener: KeynoteDownloadListener?
    ): KeynoteDownloadListener {
        val listenerWeakReference = WeakReference(listener)
        return object : KeynoteDownloadListener {
            // The file is passed on as it is, null included, because there is no conversion step
            // for single pages.
            override fun onDownloaded(file: File?, fileType: Int, downloadTime: Long) {
                info.file = file
                info.downloadTime = downloadTime
                ClassroomLog.debug(
                        "download webp success url:" + info.url
                )
                listenerWeakReference.get()?.onDownloaded(file, fileType, downloadTime)
            }

            override fun onError(e: Throwable?) {
                listenerWeakReference.get()?.onError(e)
                ClassroomLog.debug(
                        "download full pdf fail e:$e"
                )
            }
        }
    }

}
