/*
 * Renders every page of a downloaded PDF into WebP images stored beside the PDF, and finds those
 * images by page id. addTask gets a renderer from PdfRendererFactory and creates one bitmap that
 * every page render draws into. In each page's success callback it compresses that bitmap to
 * img<id>.webp. findWebpFile reads the result and only finds images whose rename has finished.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.pdf

import android.graphics.Bitmap
import android.text.TextUtils
import com.edu.android.pdf.AbstractPdfRenderer
import com.edu.android.pdf.PdfiumPdfRenderer
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.UiUtil
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.KeynoteBuildUtils
import edu.drariza.page.Courseware
import java.io.File
import java.io.FileOutputStream

internal object Pdf2ImgHelper {

    fun addTask(file: File, pageId: String?, finishFirstTask: Boolean, courseWare: Courseware) {
        val pdfRenderer = PdfRendererFactory.createRenderer()
        CoursewareLog.debug("Pdf2ImgHelper addTask pageId:$pageId")
        val appContext = ClassroomConfig.get().context
        // The shorter screen side is used as the bitmap height, and the width is 4:3 of it. On a
        // 1080x2340 screen the bitmap is 1440x1080, which takes about 3.1 MB as RGB_565 and 6.2 MB
        // as ARGB_8888.
        val width = Math.min(UiUtil.getScreenWidth(appContext), UiUtil.getScreenHeight(appContext))
        val bitmap = Bitmap.createBitmap(width * 4 / 3, width,
                if (pdfRenderer is PdfiumPdfRenderer) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888)
        try {
            pdfRenderer.renderAllPages(file.absolutePath, bitmap, object : AbstractPdfRenderer.RenderCallback {
                override fun onSuccess(index: Int) {
                    try {
                        CoursewareLog.debug("Pdf2ImgHelper onRendered index:$index")
                        var fileName = "img$pageId"
                        // With finishFirstTask, the callback index plus one is looked up as a file
                        // index in the courseware, and pages with no match are skipped. Otherwise
                        // every page gets the name img<pageId>, so only the first one written is
                        // kept.
                        if (finishFirstTask) {
                            val page = KeynoteBuildUtils.findPageIdByFileIndex(courseWare, index + 1)
                            if (TextUtils.isEmpty(page)) {
                                return
                            } else {
                                fileName = "img$page"
                            }
                        }
                        val webpFile = File(file.parentFile, "$fileName.webp")
                        if (webpFile.exists()) {
                            return
                        }
                        // compress into a temp file, then rename it to the webp name
                        val tempWebpFile = File(file.parentFile, "$fileName.temp")
                        FileOutputStream(tempWebpFile).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos)
                        }
                        // The WebP name only appears after the stream has closed, so findWebpFile
                        // and the exists check above never see a half-written image.
                        tempWebpFile.renameTo(webpFile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun findWebpFile(dirFile: File, pageId: String): File? {
        val webpFile = File(dirFile, "img$pageId.webp")
        return if (!webpFile.exists()) null else webpFile
    }
}
