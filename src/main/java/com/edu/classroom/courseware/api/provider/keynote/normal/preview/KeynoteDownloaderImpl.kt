/*
 * Fetches keynote courseware into a per-deck directory, either as one whole-deck PDF or as single
 * pages in WebP or PDF form, reusing files already on disk before going to the network. Both
 * private fetch methods hand real downloads to KeynoteDownloadHelper. The whole-deck fetch is
 * queued at the tail and tracked in KeynotePreloadManager until it finishes, while page fetches
 * are queued at the head. DownloadKeynote1 and DownloadKeynote2 hold an instance of this class
 * plus the request arguments, and on subscription they turn listener callbacks into one success or
 * error on an RxJava Single emitter. Every method and callback first asks PatchProxy.proxy whether
 * the call is taken over, and runs its own body only when the result is not supported.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.preview

import android.os.Handler
import android.os.Looper
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.log.ClassroomLog
import com.edu.classroom.courseware.api.provider.keynote.normal.ClassroomKeynoteManager
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadHelper
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListener
import com.edu.classroom.courseware.api.provider.keynote.normal.preload.KeynotePreloadManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.constants.EnqueueType
import com.ss.android.socialbase.downloader.downloader.Downloader
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

class KeynoteDownloaderImpl : KeynoteDownloader {
    companion object {

        /**
         * Used by the PatchProxy checks in this class's own methods and in the anonymous listeners
         * it creates; the nested classes pass their own companion field instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Delivers "full.pdf" for dirName from disk or by download; listener may be null, in which
     * case a download still runs and only the preload bookkeeping is done.
     */
    private fun downloadFullPDF(
        url: String,
        backupUrl: String,
        dirName: String,
        listener: KeynoteDownloadListener?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    url,
                    backupUrl,
                    dirName,
                    listener
                ), this, changeQuickRedirect, false, 5384
            ).isSupported
        ) {
        } else {
            val outputDir = KeynoteConfig.getKeynoteDir(dirName)
            val outputFile = File(outputDir, "full.pdf")
            // An existing file counts as complete without any size check; it is reported with
            // fileType 1, the same type the download below requests, and downloadTime -1 since
            // nothing was fetched.
            if (outputFile.exists()) {
                // The cached result reaches the listener on the main thread: inline when already
                // there, otherwise posted to a main-looper Handler, so it arrives after this
                // method has returned.
                listener?.let { itListener ->
                    if (Looper.getMainLooper().thread === Thread.currentThread()) {
                        itListener.onDownloaded(outputFile, 1, -1)
                    } else {
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                if (PatchProxy.proxy(
                                        emptyArray<Any>(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        5389
                                    ).isSupported
                                ) {
                                } else {
                                    itListener.onDownloaded(outputFile, 1, -1)
                                }
                            }
                        })
                    }

                }
            } else {
                // Wraps the caller's listener so the finished task is dropped from
                // KeynotePreloadManager before the caller is told.
                val keynoteDownloadListener = object : KeynoteDownloadListener {
                    public override fun onDownloaded(
                        outputFile: File?,
                        fileType: Int,
                        downloadTime: Long
                    ) {
                        if (PatchProxy.proxy(
                                arrayOf(outputFile, fileType, downloadTime),
                                this,
                                changeQuickRedirect, false, 5390
                            ).isSupported
                        ) {
                        } else {
                            // taskId is declared after this object, so it cannot be captured here
                            // and the id is looked up again from url and the directory path;
                            // removal only matches if this lookup gives the id that
                            // KeynoteDownloadHelper.download returned.
                            val downloadTaskId =
                                Downloader.getInstance(ClassroomConfig.instance.getContext())
                                    .getDownloadId(url, outputDir.absolutePath)
                            KeynotePreloadManager.removeFullPreloadTask(downloadTaskId)
                            listener?.onDownloaded(outputFile, fileType, downloadTime)

                        }
                    }

                    // Failures go straight to the caller's listener (if any) and are logged; this
                    // path does not touch KeynotePreloadManager.
                    public override fun onError(throwable: Throwable?) {
                        if (PatchProxy.proxy(
                                arrayOf(throwable),
                                this,
                                changeQuickRedirect,
                                false,
                                5391
                            ).isSupported
                        ) {
                        } else {
                            listener?.onError(throwable)
                            ClassroomLog.debug("download full pdf fail e:$throwable")
                        }
                    }
                }
                // ENQUEUE_TAIL places the whole deck behind queued work, while page fetches in
                // downloadKeynoteFile use ENQUEUE_HEAD; type 1 matches the fileType reported on
                // the cache path.
                val taskId = KeynoteDownloadHelper.download(
                    url,
                    backupUrl,
                    outputDir.absolutePath,
                    "full.pdf",
                    EnqueueType.ENQUEUE_TAIL,
                    1,
                    keynoteDownloadListener
                )
                // Registered only once download() has returned the id; the matching removal
                // happens in onDownloaded above.
                KeynotePreloadManager.addFullPreloadTask(taskId)
            }
        }
    }

    /**
     * Fetches one page file for fileName into the dirName directory; unlike downloadFullPDF the
     * listener is required and nothing here moves callbacks to the main thread.
     */
    private fun downloadKeynoteFile(
        isWebp: Boolean,
        url: String,
        backupUrl: String,
        dirName: String,
        fileName: String,
        listener: KeynoteDownloadListener
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    (if (isWebp) 1 else 0).toByte(),
                    url,
                    backupUrl,
                    dirName,
                    fileName,
                    listener
                ), this, changeQuickRedirect, false, 5386
            ).isSupported
        ) {
        } else {
            // The listener is handed to takeFileCache as well; when it returns true nothing
            // further happens here, and only false leads to a network fetch.
            if (!ClassroomKeynoteManager.takeFileCache(
                    dirName,
                    fileName,
                    true,
                    false,
                    listener
                )
            ) {
                // Example: fileName "7" becomes "online7.webp" when isWebp is true and "7.pdf"
                // otherwise.
                val name: String
                if (isWebp) {
                    name = String.format("online%s.webp", fileName)
                } else {
                    name = String.format("%s.pdf", fileName)
                }

                val outputDir = KeynoteConfig.getKeynoteDir(dirName)
                // The directory is made sure to exist before its path is given to the download
                // helper.
                KeynoteConfig.ensureDirExists(outputDir)
                val dirPath: String = outputDir.absolutePath
                // 3 for webp pages, 0 for pdf pages
                val type = if (isWebp) 3 else 0
                // Queued at the head so a page can be fetched ahead of the tail-queued whole deck;
                // the returned task id is not kept or registered anywhere.
                KeynoteDownloadHelper.download(
                    url,
                    backupUrl,
                    dirPath,
                    name,
                    EnqueueType.ENQUEUE_HEAD,
                    type,
                    listener
                )
            }
        }
    }

    /**
     * Single source for the whole-deck PDF: each subscription calls downloadFullPDF once and
     * settles the emitter with that result.
     */
    class DownloadKeynote1(
        var downloader: KeynoteDownloaderImpl,
        var url: String,
        var backupUrl: String,
        var dirName: String
    ) :
        SingleOnSubscribe<File> {


        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        public override fun subscribe(emitter: SingleEmitter<File>) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(emitter),
                    this,
                    changeQuickRedirect,
                    false,
                    5392
                ).isSupported
            ) {
            } else {
                // Because downloadFullPDF posts cache hits to the main thread when called
                // elsewhere, the emitter may be settled on the main thread even if subscription
                // happened on another.
                this.downloader.downloadFullPDF(
                    this.url,
                    this.backupUrl,
                    dirName,
                    object : KeynoteDownloadListener {
                        public override fun onDownloaded(
                            outputFile: File?,
                            fileType: Int,
                            downloadTime: Long
                        ) {
                            if (PatchProxy.proxy(
                                    arrayOf(outputFile, fileType, downloadTime),
                                    this,
                                    changeQuickRedirect, false, 5393
                                ).isSupported
                            ) {
                            } else {
                                // A null file is turned into an error so the Single never has to
                                // emit null.
                                if (outputFile != null) {
                                    emitter.onSuccess(outputFile)
                                } else {
                                    emitter.onError(RuntimeException("outputFile not exists"))
                                }
                            }
                        }

                        public override fun onError(throwable: Throwable?) {
                            if (PatchProxy.proxy(
                                    arrayOf(throwable),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    5394
                                ).isSupported
                            ) {
                            } else {
                                // A null throwable is replaced with a RuntimeException because the
                                // emitter needs a non-null error.
                                emitter.onError((if (throwable == null) RuntimeException("unknown error") else throwable))
                            }
                        }
                    })
            }
        }

    }

    /**
     * Single source for one page, emitting the file paired with a flag taken from the reported
     * fileType.
     */
    class DownloadKeynote2(
        var downloader: KeynoteDownloaderImpl,
        var isWebp: Boolean,
        var url: String,
        var backupUrl: String, var dirName: String,
        var fileName: String

    ) : SingleOnSubscribe<Pair<File, Boolean>> {


        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        public override fun subscribe(emitter: SingleEmitter<Pair<File, Boolean>>) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(emitter),
                    this,
                    changeQuickRedirect,
                    false,
                    5395
                ).isSupported
            ) {
            } else {

                // Runs downloadKeynoteFile with the stored arguments; whether the result comes
                // from the cache or the network, it ends in exactly one of the two callbacks
                // below.
                this.downloader.downloadKeynoteFile(
                    isWebp,
                    url,
                    backupUrl,
                    dirName,
                    fileName,
                    object : KeynoteDownloadListener {
                        public override fun onDownloaded(
                            outputFile: File?,
                            fileType: Int,
                            downloadTime: Long
                        ) {
                            if (PatchProxy.proxy(
                                    arrayOf(outputFile, fileType, downloadTime),
                                    this,
                                    changeQuickRedirect, false, 5396
                                ).isSupported
                            ) {
                            } else {

                                if (outputFile != null) {
                                    // The flag is true only when the reported fileType equals 1;
                                    // page downloads request type 3 or 0, so its value depends on
                                    // what the cache or the helper passes back.
                                    emitter.onSuccess(Pair(outputFile, fileType == 1))
                                } else {
                                    emitter.onError(RuntimeException("outputFile not exists"))
                                }
                            }
                        }

                        public override fun onError(throwable: Throwable?) {
                            if (PatchProxy.proxy(
                                    arrayOf(throwable),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    5397
                                ).isSupported
                            ) {
                            } else {
                                // Same null handling as DownloadKeynote1: a missing throwable
                                // becomes RuntimeException("unknown error") so the Single always
                                // fails with a real exception.
                                emitter.onError((if (throwable == null) RuntimeException("unknown error") else throwable))

                            }
                        }
                    })
            }
        }

    }


}
