/*
 * Picks the PDF renderer from a courseware setting. The platform renderer is used only when that
 * setting is on and the device runs Lollipop or later; otherwise Pdfium is used.
 */
package com.edu.classroom.courseware.api.provider.keynote.normal.pdf

import android.os.Build
import com.bytedance.common.utility.Logger
import com.edu.android.pdf.AbstractPdfRenderer
import com.edu.android.pdf.AndroidPdfRenderer
import com.edu.android.pdf.PdfiumPdfRenderer
import com.edu.classroom.base.settings.ClassroomSettingsManager

internal object PdfRendererFactory {
    fun createRenderer(): AbstractPdfRenderer {
        // The !! throws if the courseware settings are absent, so they must be loaded before any
        // renderer is created.
        val androidPdfRender = ClassroomSettingsManager.getCoreSettings().coursewareSettings()!!.useAndroidPdf
        Logger.d("PdfRendererFactory", "createPdfRender androidPdfRender:$androidPdfRender")
        return if (androidPdfRender && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AndroidPdfRenderer()
        } else {
            PdfiumPdfRenderer()
        }
    }

}
