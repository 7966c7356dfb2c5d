package com.edu.android.pdf;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class PdfiumPdfRenderer extends AbstractPdfRenderer {
    private PdfiumCore core;

    private com.shockwave.pdfium.a_2 pdfDocument;

    public PdfiumPdfRenderer() {
        this.logTag = "PdfiumPdfRenderer";
    }

    @Override
    public void loadDocument(ParcelFileDescriptor fileDescriptor)
            throws IOException {
        // Created once and reused for every later document.
        if (core == null) {
            core = new PdfiumCore();
        }
        pdfDocument = core.b(fileDescriptor);
        pageCount = core.a(pdfDocument);
    }

    @Override
    public void openPage(int pageNo) {
        core.a(pdfDocument, pageNo);
        pdfWidth = core.c(pdfDocument, pageNo);
        pdfHeight = core.d(pdfDocument, pageNo);
    }

    @Override
    public void renderPageInto(Bitmap bitmap, int pageNo) {
        core.a(pdfDocument, bitmap, pageNo, 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void closePage(int pageNo) {
        core.b(pdfDocument, pageNo);
    }

    @Override
    public void closeDocument() {
        // Setting the field to null makes a repeated call, or one before any load, do nothing.
        if (core != null && pdfDocument != null) {
            core.b(pdfDocument);
            pdfDocument = null;
        }
    }
}
