/*
 * Runs the preload tasks against an in-process HTTP server on a free loopback port. One context
 * serves a zip built in memory with a single res/index.html entry, and another answers 404 with no
 * body. Tasks are queued on an RxSyncTaskRunner, and their callbacks write into one-element arrays
 * that the tests poll. Between sleeps the Robolectric main looper is idled so callbacks posted to
 * the main thread get delivered. The unzip task is queued from inside the download's success
 * callback, so it starts only after the file is on disk.
 */
package com.edu.classroom.base.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ttnet.TTNetInit;
import com.edu.classroom.base.preload.resource.rxrunner.RxSyncTaskRunner;
import com.edu.classroom.base.preload.resource.rxtask.DefaultRxTaskCallback;
import com.edu.classroom.base.preload.resource.rxtask.DownloadRxTask;
import com.edu.classroom.base.preload.resource.rxtask.DownloadTaskException;
import com.edu.classroom.base.preload.resource.rxtask.UnZipRxTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;

/**
 * The courseware preload chain's tasks, run one after another by the classroom's
 * RxSyncTaskRunner: a resource zip is downloaded from the server, then unzipped next to it, each
 * reported once; a refused download reports the HTTP status.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // The download task's network layer gets a plain OkHttpClient before any task is built.
        TTNetInit.setOkHttpClient(new OkHttpClient());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("res/index.html"));
            out.write("<html>page</html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        byte[] body = zip.toByteArray();
        // Port 0 lets the system choose a free port; the actual port is read back into base after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/res.zip", exchange -> {
            // The declared length equals the body size, so the client reads exactly the zip bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/missing.zip", exchange -> {
            // A length of -1 means no response body, so the 404 carries headers only.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so each test gets its own server and port.
        server.stop(0);
    }

    /**
     * Polls at most 500 rounds with 10 ms sleeps, about five seconds plus idling time. On timeout
     * it returns quietly, and the caller's assertion reports the failure.
     */
    private static void waitFor(Object[] slot) throws InterruptedException {
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadThenUnzipRunInTurn() throws Exception {
        File dir = tmp.newFolder("download");
        RxSyncTaskRunner runner = new RxSyncTaskRunner();
        // One-element arrays because anonymous classes can only capture effectively final locals,
        // yet they must hand back a result.
        Object[] downloaded = {null};
        Object[] unzipped = {null};
        int[] unzipSuccesses = {0};
        runner.addTask(new DownloadRxTask(base + "/res.zip", "res.zip", dir.getAbsolutePath(),
                new DefaultRxTaskCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        downloaded[0] = file;
                        // Queued on the same runner from inside onSuccess, so the unzip runs after
                        // the download, in turn.
                        runner.addTask(new UnZipRxTask(file, dir, new DefaultRxTaskCallback<File>() {
                            @Override
                            public void onSuccess(File target) {
                                unzipped[0] = target;
                                unzipSuccesses[0]++;
                            }
                        }));
                    }
                }));
        waitFor(downloaded);
        assertNotNull("download finished", downloaded[0]);
        waitFor(unzipped);
        // The reported target is dir/res, the top folder of the zip's only entry.
        assertEquals(new File(dir, "res"), unzipped[0]);
        // the unzip reports its success once
        Thread.sleep(100);
        // Waits 100 ms and drains the main looper again, so a second success callback would have
        // time to arrive before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unzipSuccesses[0]);
        assertEquals("<html>page</html>", new String(Files.readAllBytes(
                new File(dir, "res/index.html").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusedDownloadReportsItsStatusAndTheNextTaskStillRuns() throws Exception {
        File dir = tmp.newFolder("download");
        RxSyncTaskRunner runner = new RxSyncTaskRunner();
        Object[] error = {null};
        runner.addTask(new DownloadRxTask(base + "/missing.zip", "missing.zip",
                dir.getAbsolutePath(), new DefaultRxTaskCallback<File>() {
                    @Override
                    public void onFailure(Throwable e) {
                        error[0] = e;
                    }
                }));
        waitFor(error);
        assertTrue(String.valueOf(error[0]), error[0] instanceof DownloadTaskException);
        // The error code carries the HTTP status, 404 here.
        assertEquals(404, ((DownloadTaskException) error[0]).getErrorCode());
        // A refused download leaves no file behind under its name.
        assertFalse(new File(dir, "missing.zip").exists());

        Object[] downloaded = {null};
        // Queued on the same runner after the failure; it completing shows the failed task did not
        // stop the runner.
        runner.addTask(new DownloadRxTask(base + "/res.zip", "res.zip", dir.getAbsolutePath(),
                new DefaultRxTaskCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        downloaded[0] = file;
                    }
                }));
        waitFor(downloaded);
        assertEquals(new File(dir, "res.zip"), downloaded[0]);
    }
}
