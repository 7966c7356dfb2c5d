/*
 * Tests the keynote download path against a local HTTP server. That server records every request
 * path and serves a small PDF only at /backup/full.pdf. The first test asks the download helper
 * for a primary URL that returns 404 and a backup URL that works, polls until the listener
 * reports, and then checks the file and the order of requests. The second test places a file in
 * the courseware cache and expects the download manager to return it for a quiz URL without making
 * any request.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.courseware.api.provider.keynote.normal.ClassroomKeynoteManager;
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteConfig;
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadHelper;
import com.edu.classroom.courseware.api.provider.keynote.normal.download.KeynoteDownloadListener;
import com.edu.classroom.courseware.api.provider.keynote.normal.loader.KeynoteDownloadManager;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.sun.net.httpserver.HttpServer;

import edu.drariza.page.Courseware;
import edu.drariza.page.FileData;
import edu.drariza.page.Page;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A courseware file is fetched ahead into the keynote cache, falling back to its backup url. */
@RunWith(RobolectricTestRunner.class)
public class KeynoteDownloadTest {
    /**
     * The only body the server ever returns; each test compares downloaded or cached bytes against
     * it.
     */
    private static final byte[] PDF = "%PDF-1.4 page one".getBytes(StandardCharsets.US_ASCII);
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system pick a free port, which the tests read back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each path is recorded before the response is chosen, so the tests can check which
            // URLs were tried and in what order.
            requests.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/backup/full.pdf");
            // Passing -1 as the length tells HttpServer there is no body, so a 404 is sent with
            // headers only.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? PDF.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(PDF);
                }
            }
            // Closing the exchange finishes the response, including the 404 case where no body
            // stream was opened.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fileComesFromTheBackupWhenThePrimaryFails() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "keynote/cw1");
        // One-element arrays let the anonymous listener store results, since captured locals must
        // be effectively final.
        File[] got = new File[1];
        Throwable[] failed = new Throwable[1];
        KeynoteDownloadListener listener = new KeynoteDownloadListener() {
            @Override public void onDownloaded(File file, int fileType, long downloadTime) { got[0] = file; }
            @Override public void onError(Throwable e) { failed[0] = e; }
        };

        // The primary URL always gets 404 from this server, so the file can only come from the
        // backup URL.
        KeynoteDownloadHelper.INSTANCE.download(base + "/primary/full.pdf", base + "/backup/full.pdf",
                dir.getAbsolutePath(), "full.pdf", EnqueueType.ENQUEUE_HEAD, 1, listener);
        // Polls for up to 200 × 25 ms, about 5 s, draining the main looper each round so callbacks
        // posted there run. The loop stops at the first success or error.
        for (int i = 0; i < 200 && got[0] == null && failed[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(failed[0]);
        assertEquals(new File(dir, "full.pdf"), got[0]);
        assertArrayEquals(PDF, Files.readAllBytes(got[0].toPath()));
        assertTrue(requests.contains("/primary/full.pdf"));
        // The primary URL was tried, and the last request went to the backup URL.
        assertEquals("/backup/full.pdf", requests.get(requests.size() - 1));
    }

    @Test
    public void quizPdfIsTakenFromTheCoursewareCachePastAPageWithoutPdf() throws Exception {
        // The first page has only image URLs. The lookup must pass over it to reach the page that
        // has a PDF.
        Page imageOnly = new Page.Builder().page_id("p-1").file(new FileData.Builder()
                .url_info(new FileData.UrlInfo.Builder().img_urls(Collections.singletonList("http://cdn/p1.webp")).build())
                .build()).build();
        Page withPdf = new Page.Builder().page_id("p-2").file(new FileData.Builder()
                .url_info(new FileData.UrlInfo.Builder().pdf_urls(Collections.singletonList("http://cdn/page2.pdf")).build())
                .build()).build();
        ClassroomKeynoteManager.INSTANCE.cacheCourseware(new Courseware.Builder().courseware_id("cw2")
                .page_list(Arrays.asList(imageOnly, withPdf)).build());
        // The cached copy is named after the page id (p-2.pdf) inside the courseware's keynote
        // directory and is written before the download is asked for.
        File cached = new File(KeynoteConfig.INSTANCE.getKeynoteDir("cw2"), "p-2.pdf");
        Files.write(cached.toPath(), PDF);
        Object[] got = new Object[2];
        KeynoteDownloadManager.KeynoteDownloadListener listener = new KeynoteDownloadManager.KeynoteDownloadListener() {
            @Override public void onSuccess(String url, File file, int fileType, long duration) { got[0] = file; }
            @Override public void onError(Throwable e) { got[1] = e; }
        };

        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The requested URL shares only its file name, page2.pdf, with page p-2's PDF URL. The
        // test expects the cached p-2.pdf to come back for it.
        KeynoteDownloadManager.INSTANCE.download(Collections.singletonList(base + "/quiz/page2.pdf"), null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        ClassroomKeynoteManager.INSTANCE.release();

        assertNull(got[1]);
        assertEquals(cached, got[0]);
        // No request reached the server, so the file came from the cache.
        assertTrue(requests.isEmpty());
    }
}
