/*
 * Backs the abstract renderer with PdfiumCore. One core is created on the first load and kept,
 * while each load replaces the document handle that the page calls use.
 */
package com.edu.android.pdf;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class PdfiumPdfRenderer extends AbstractPdfRenderer {
    private PdfiumCore core;

    private com.shockwave.pdfium.PdfDocument pdfDocument;

    public PdfiumPdfRenderer() {
        this.logTag = "PdfiumPdfRenderer";
    }

    @Override
    public void loadDocument(ParcelFileDescriptor fileDescriptor)
            throws IOException {
        if (core == null) {
            core = new PdfiumCore();
        }
        // openDocument calls closeDocument before this, so the previous handle is closed before it
        // is replaced.
        pdfDocument = core.newDocument(fileDescriptor);
        pageCount = core.getPageCount(pdfDocument);
    }

    @Override
    public void openPage(int pageNo) {
        core.openPage(pdfDocument, pageNo);
        pdfWidth = core.getPageWidth(pdfDocument, pageNo);
        pdfHeight = core.getPageHeight(pdfDocument, pageNo);
    }

    @Override
    public void renderPageInto(Bitmap bitmap, int pageNo) {
        // Drawn from the origin across the full bitmap size, so the page is stretched to the
        // bitmap's dimensions.
        core.renderPageBitmap(pdfDocument, bitmap, pageNo, 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void closePage(int pageNo) {
        core.closePage(pdfDocument, pageNo);
    }

    @Override
    public void closeDocument() {
        // Skipped when no document has been loaded yet.
        if (core != null && pdfDocument != null) {
            core.closeDocument(pdfDocument);
            pdfDocument = null;
        }
    }
}
