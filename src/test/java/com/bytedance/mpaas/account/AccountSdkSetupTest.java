/*
 * Checks the account SDK config that the app's start installs, reached through
 * TTAccountInit.getConfig once it is an AccountConfigImpl. Its network API posts form fields and
 * gets URLs against a LocalBackend and maps HTTP errors to SDK codes. It also uploads a file as
 * multipart form data to a JDK HttpServer that captures the request. Each test that starts a
 * server stops it in a finally block, so a failing assertion does not leave it listening.
 */
package com.bytedance.mpaas.account;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.sdk.account.IAccountNetworkApi;
import com.google.gson.JsonParser;
import com.ss.android.HttpHeader;
import com.ss.android.HttpResponse;
import com.ss.android.IAccountDependency;
import com.ss.android.account.TTAccountInit;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account SDK set-up the start (InitAccountTask) hands the SDK, its requests going out through the
 * app's network layer to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkSetupTest {

    /**
     * The config may not be the app's yet when a test begins: polls up to 50 times, 100 ms apart
     * (about five seconds), then asserts so a timeout fails clearly.
     */
    private static IAccountDependency configAfterStart() throws InterruptedException {
        IAccountDependency config = TTAccountInit.getConfig();
        for (int i = 0; i < 50 && !(config instanceof AccountConfigImpl); i++) {
            Thread.sleep(100);
            config = TTAccountInit.getConfig();
        }
        assertTrue(config instanceof AccountConfigImpl);
        return config;
    }

    @Test
    public void theStartHandsTheSdkTheAppsSetUpWhoseRequestsReachTheBackend() throws Exception {
        // Stopped in the finally block below whether or not the checks pass.
        LocalBackend backend = LocalBackend.startAndPoint();
        try {
            IAccountNetworkApi network = configAfterStart().getNetworkApi();
            String url = backend.url() + "/api/npy/student/misc/v1/submit_feedback/";
            Map<String, String> params = new LinkedHashMap<>();
            params.put("content", "sign-in is slow");
            // A post of one content field with an extra test header; the backend records the
            // feedback text, checked two lines down.
            HttpResponse response = network.executePost(0, url, params,
                    Collections.singletonList(new HttpHeader("X-SS-Test", "1")));
            assertEquals(200, response.status);
            // err_no 0 in the JSON body marks success.
            assertEquals(0, JsonParser.parseString(response.body).getAsJsonObject().get("err_no").getAsInt());
            assertEquals(List.of("sign-in is slow"), backend.feedbacks());

            response = network.executeGet(0, backend.url() + "/api/npy/student/user/v1/get_info/?from=account",
                    Collections.emptyList());
            assertEquals(200, response.status);
            assertEquals(0, JsonParser.parseString(response.body).getAsJsonObject().get("err_no").getAsInt());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void onlyAnHttpErrorMapsToAnSdkCodeAndA503ToItsOwn() throws Exception {
        IAccountNetworkApi network = configAfterStart().getNetworkApi();
        // 503 maps to its own code, -19; another HTTP error, here 404, maps to -16; a non-HTTP
        // IOException gives 0.
        assertEquals(-19, network.getErrorCode(RuntimeEnvironment.getApplication(), new HttpResponseException(503, "busy")));
        assertEquals(-16, network.getErrorCode(RuntimeEnvironment.getApplication(), new HttpResponseException(404, "gone")));
        assertEquals(0, network.getErrorCode(RuntimeEnvironment.getApplication(), new IOException("reset")));
    }

    @Test
    public void anUploadSendsTheFieldsAndTheFileAsMultipartParts() throws Exception {
        AtomicReference<String> type = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Captures the Content-Type header and the whole body as UTF-8 text before answering
            // 200 with err_no 0.
            type.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"err_no\":0}".getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the response carries a Content-Length before the
            // body is written.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        try {
            File file = File.createTempFile("avatar", ".txt");
            Files.write(file.toPath(), "picture".getBytes(StandardCharsets.UTF_8));
            Map<String, String> params = new LinkedHashMap<>();
            params.put("kind", "avatar");
            // Same name as the file field: the upload sends the file under this name and drops
            // this text value, as the last check shows.
            params.put("file", "replaced by the file");
            HttpResponse response = configAfterStart().getNetworkApi().uploadFile(0,
                    "http://localhost:" + server.getAddress().getPort() + "/passport/upload/", params, "file",
                    file.getPath(), Collections.emptyList());
            assertEquals(200, response.status);
            // Multipart with a boundary parameter; each plain field is a UTF-8 text part, and the
            // file part carries its file name.
            assertTrue(type.get().startsWith("multipart/form-data; boundary="));
            assertTrue(body.get().contains("name=\"kind\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\navatar\r\n"));
            assertTrue(body.get().contains("name=\"file\"; filename=\"" + file.getName() + "\""));
            // The file's content sits between the part headers' blank line and the part's closing
            // line break.
            assertTrue(body.get().contains("\r\n\r\npicture\r\n"));
            assertFalse(body.get().contains("replaced by the file"));
        } finally {
            server.stop(0);
        }
    }
}
