/*
 * Drives PdfiumPdfRenderer.renderToDrawable on small PDFs written to a temporary folder and waits
 * for its callback. The pdf helpers build a minimal file as text: a Pages object with the page
 * count, then one Page object per page with a 200 by 100 MediaBox. Rendering reports back through
 * RenderCallback after work off the test thread, so each test polls, idling the main looper, until
 * a success or error arrives, then checks the callback and the page count and size the renderer
 * recorded.
 */
package com.edu.android.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PdfRendererTest {

    /**
     * Files created here are deleted after each test, so names like doc.pdf can be reused.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File pdf(int pages) throws Exception {
        return pdf("doc.pdf", pages);
    }

    private File pdf(String name, int pages) throws Exception {
        // Object 1 is the page tree and pages take object numbers from 2, so page i is object i +
        // 2; for pages = 2 that is objects 2 and 3.
        StringBuilder sb = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) {
            sb.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 200 100] >> endobj\n");
        }
        sb.append("%%EOF\n");
        File f = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // ISO-8859-1 maps each char to one byte, so the file's bytes match the text exactly.
            out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        }
        return f;
    }

    @Test
    public void rendersARequestedPageIntoTheDrawable() throws Exception {
        File file = pdf(2);
        PdfiumPdfRenderer renderer = new PdfiumPdfRenderer();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A black start, so the white pixel checked at the end can only come from the rendered
        // page.
        bitmap.eraseColor(Color.BLACK);
        PageDrawable drawable = new PageDrawable(null, bitmap);
        List<Integer> done = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        renderer.renderToDrawable(file.getPath(), 1, drawable, new AbstractPdfRenderer.RenderCallback() {
            @Override
            public void onSuccess(int pageNo) {
                done.add(pageNo);
            }

            @Override
            public void onError(Throwable error) {
                errors.add(error);
            }
        });
        // Up to 100 polls of 20 ms, about two seconds, stopping at the first callback of either
        // kind.
        for (int i = 0; i < 100 && done.isEmpty() && errors.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Read after the wait and before release: the count matches the header's 2 and the size
        // the 200 by 100 MediaBox.
        assertEquals(2, renderer.pageCount);
        assertEquals(200, renderer.pdfWidth);
        assertEquals(100, renderer.pdfHeight);
        renderer.release();

        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(1, done.size());
        assertEquals(1, (int) done.get(0));
        // (20, 10) is the centre of the 40 by 20 bitmap.
        assertEquals(Color.WHITE, bitmap.getPixel(20, 10));
    }

    @Test
    public void aPageOutOfRangeIsReportedAsError() throws Exception {
        File file = pdf(1);
        PdfiumPdfRenderer renderer = new PdfiumPdfRenderer();
        PageDrawable drawable = new PageDrawable(null, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        List<Throwable> errors = new ArrayList<>();
        List<Integer> done = new ArrayList<>();

        // Page 1 of a two-page file rendered above, so numbers start at zero and 3 is past the
        // only page, 0.
        renderer.renderToDrawable(file.getPath(), 3, drawable, new AbstractPdfRenderer.RenderCallback() {
            @Override
            public void onSuccess(int pageNo) {
                done.add(pageNo);
            }

            @Override
            public void onError(Throwable error) {
                errors.add(error);
            }
        });
        for (int i = 0; i < 100 && done.isEmpty() && errors.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        renderer.release();

        assertTrue(done.isEmpty());
        assertEquals(1, errors.size());
    }

    /**
     * Returns the page number on success, the Throwable on error, or null if neither came within
     * about two seconds.
     */
    private Object renderAndWait(PdfiumPdfRenderer renderer, String path, int pageNo) throws Exception {
        PageDrawable drawable = new PageDrawable(null, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        List<Object> result = new ArrayList<>();
        renderer.renderToDrawable(path, pageNo, drawable, new AbstractPdfRenderer.RenderCallback() {
            @Override
            public void onSuccess(int pageNo) {
                result.add(pageNo);
            }

            @Override
            public void onError(Throwable error) {
                result.add(error);
            }
        });
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return result.isEmpty() ? null : result.get(0);
    }

    @Test
    public void aFileThatWasMissingRendersOnceItExists() throws Exception {
        File file = pdf(2);
        // Only a path: no file exists there until pdf("late.pdf", 1) writes it below.
        String late = new File(folder.getRoot(), "late.pdf").getPath();
        PdfiumPdfRenderer renderer = new PdfiumPdfRenderer();

        // One renderer opens another file, fails on the missing path, then must open that path
        // once it exists, so a failed open does not stick to the path for later calls.
        assertEquals(0, renderAndWait(renderer, file.getPath(), 0));
        assertTrue(renderAndWait(renderer, late, 0) instanceof Throwable);
        pdf("late.pdf", 1);
        Object result = renderAndWait(renderer, late, 0);
        renderer.release();

        assertEquals(0, result);
        // The count reflects the one-page late file, not the two-page file opened first.
        assertEquals(1, renderer.pageCount);
    }
}
