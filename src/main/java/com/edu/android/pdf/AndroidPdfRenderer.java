/*
 * Backs the abstract renderer with the platform PdfRenderer, which needs API 21. The platform
 * renderer works with one open page, so the current page is kept in a field. It is closed before
 * another page is opened and before the renderer itself is closed.
 */
package com.edu.android.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

@TargetApi(21)
public class AndroidPdfRenderer extends AbstractPdfRenderer {

    private PdfRenderer renderer;

    private PdfRenderer.Page currentPage;

    public AndroidPdfRenderer() {
        this.logTag = "AndroidPdfRenderer";
    }

    @Override
    public void loadDocument(ParcelFileDescriptor parcelFileDescriptor)
            throws IOException {
        renderer = new PdfRenderer(parcelFileDescriptor);
        pageCount = renderer.getPageCount();
    }

    @Override
    public void closeDocument() {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }

    @Override
    public void openPage(int pageNo) {
        if (currentPage != null) {
            currentPage.close();
        }
        // The page's width and height feed the abstract class's zero-size check before rendering.
        currentPage = renderer.openPage(pageNo);
        pdfWidth = currentPage.getWidth();
        pdfHeight = currentPage.getHeight();
    }

    @Override
    public void renderPageInto(Bitmap bitmap, int pageNo) {
        // With a null clip and a null transform, the page is scaled to fill the whole bitmap.
        currentPage.render(bitmap, null, null,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    }

    @Override
    public void closePage(int pageNo) {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
    }
}
