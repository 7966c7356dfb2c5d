/*
 * Starts an in-process HTTP server on a free loopback port that answers every path with the bytes
 * of FILE. The test then downloads through the BdpDownloadFileService obtained from BdpManager and
 * records each listener callback by name. It polls until success or error, idling the main looper
 * between sleeps. Finally it expects success with no retry and the file written under the cache
 * directory, named after the last segment of the URL.
 */
package com.bytedance.bdp.service.plug.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.download.BdpDownloadFileService;
import com.bytedance.bdp.serviceapi.defaults.download.DownloadListener;
import com.bytedance.bdp.serviceapi.defaults.download.DownloadTask2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A card's file download through the platform's download service, told to the card's listener. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFileServiceTest {
    private static final byte[] FILE = "card file".getBytes(StandardCharsets.US_ASCII);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Declares the content length as exactly FILE.length.
            exchange.sendResponseHeaders(200, FILE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(FILE);
            }
            // Ends the exchange after the body stream has been closed.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void aDownloadThatSucceedsAtOnceReportsNoRetry() throws Exception {
        // Callback names in the order they arrived, which the loop below polls.
        List<String> calls = new ArrayList<>();
        DownloadListener listener = new DownloadListener() {
            @Override public void onStart(DownloadTask2 task) { calls.add("start"); }
            @Override public void onProgress(DownloadTask2 task, long currentSize, long totalSize) { }
            @Override public void onError(DownloadTask2 task, String errorMessage, Throwable e) { calls.add("error"); }
            @Override public void onEvent(String event, DownloadTask2 task, Object extJson) { }
            @Override public void onSuccess(DownloadTask2 task) { calls.add("success"); }
            @Override public void onCancel(DownloadTask2 task) { calls.add("cancel"); }
            @Override public void onPause(DownloadTask2 task) { calls.add("pause"); }
            @Override public void onRetry(DownloadTask2 task) { calls.add("retry"); }
        };
        File dir = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "card_downloads");
        // setReferer is given the target directory's path; the test then expects a.bin inside that
        // directory.
        DownloadTask2 task = new DownloadTask2()
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/files/a.bin")
                .setReferer(dir.getPath());

        BdpManager.getInst().getService(BdpDownloadFileService.class).downloadFile(task, listener);
        // At most 200 rounds of 25 ms, about 5 seconds, stopping early on success or error.
        for (int i = 0; i < 200 && !calls.contains("success") && !calls.contains("error"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // calls.toString() serves as the failure message, so a failure shows the whole callback
        // sequence.
        assertTrue(calls.toString(), calls.contains("success"));
        assertFalse(calls.toString(), calls.contains("retry"));
        // The saved file takes its name, a.bin, from the last path segment of the URL.
        assertTrue(new File(dir, "a.bin").isFile());
    }
}
