// Stand-in for the Pdfium rendering engine (com.shockwave.pdfium): no native library. It reads the
// page objects and their /MediaBox from the file to answer page count and size, and records each
// render request (page and area) instead of rasterizing; the area is painted white.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Each render request as {page, x, y, width, height}. */
    public final List<int[]> renderedPages = new ArrayList<>();

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("file not in PDF format or corrupted");
        PdfDocument doc = new PdfDocument();
        float[] inherited = null;
        Matcher any = BOX.matcher(text);
        if (any.find()) inherited = box(any);
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int end = text.indexOf("endobj", page.end());
            String obj = text.substring(page.end(), end < 0 ? text.length() : end);
            Matcher b = BOX.matcher(obj);
            doc.pageBoxes.add(b.find() ? box(b) : inherited);
        }
        return doc;
    }

    private static float[] box(Matcher m) {
        return new float[]{Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)),
                Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageBoxes.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.pageBoxes.size()) {
            throw new IllegalArgumentException("page " + pageIndex + " out of range");
        }
        doc.openPages.add(pageIndex);
        // Gives back the page index, where the library returns a native page handle.
        return pageIndex;
    }

    /**
     * Gives the width in PDF points straight from /MediaBox, even for a page not opened; the
     * library gives pixels at its screen density, and 0 for a page not opened. getPageHeight
     * differs from the library in the same way.
     */
    public int getPageWidth(PdfDocument doc, int pageIndex) {
        float[] b = doc.pageBoxes.get(pageIndex);
        return b == null ? 0 : Math.round(b[2] - b[0]);
    }

    public int getPageHeight(PdfDocument doc, int pageIndex) {
        float[] b = doc.pageBoxes.get(pageIndex);
        return b == null ? 0 : Math.round(b[3] - b[1]);
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
            int drawSizeX, int drawSizeY) {
        if (!doc.openPages.contains(pageIndex)) throw new IllegalStateException("page " + pageIndex + " not open");
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Only a white rectangle is drawn here; the library rasterizes the page's content into
        // this area of the bitmap.
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
        renderedPages.add(new int[]{pageIndex, startX, startY, drawSizeX, drawSizeY});
    }

    public void closePage(PdfDocument doc, int pageIndex) {
        doc.openPages.remove(pageIndex);
    }

    public void closeDocument(PdfDocument doc) {
        doc.openPages.clear();
        doc.closed = true;
    }
}
