/*
 * Runs a local JDK HttpServer as the settings backend and checks that the request service from
 * SettingsConfigProviderImpl reports success only for an HTTP 200 reply whose JSON message is
 * "success". The handler reads the status and reply fields on every exchange, so the test changes
 * the backend's answer just by assigning them between requests. Each test starts the server first,
 * then stops it afterwards and resets RpcService to a config with no base URL.
 */
package com.bytedance.mpaas.setting;

import com.bytedance.mpaas.app.MpaasApplication;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.bytedance.rpc.RpcConfig;
import com.bytedance.rpc.RpcService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsConfigProviderImplTest {
    private HttpServer server;
    /**
     * The handler reads this on the server's own thread; volatile makes each assignment by the
     * test visible to the next exchange.
     */
    private volatile int status = 200;
    /**
     * Must be set before any request reaches the handler, because getBytes is called on it with no
     * null check.
     */
    private volatile String reply;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port; the test reads it back through
        // getAddress().getPort() to build the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/service/settings/v3/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length passed is the UTF-8 byte count of the body, not the string's character
            // count, so the declared length matches what is written.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopBackend() {
        server.stop(0);
        // RpcService.init is static, so resetting it to an empty config stops later tests from
        // reaching this stopped server's URL.
        RpcService.init(new RpcConfig.Builder().build());
    }

    @Test
    public void onlyASuccessReplyOfTheBackendBringsSettings() {
        SettingsConfig config = new SettingsConfigProviderImpl().createConfig();
        assertSame(MpaasApplication.getContext(), config.getContext());
        RequestService requests = config.getRequestService();

        // No backend configured yet: nothing is fetched.
        assertFalse(requests.request().success);

        RpcService.init(new RpcConfig.Builder()
                .setBaseUrl("http://localhost:" + server.getAddress().getPort() + "/").build());
        // The settings sit under data.settings and ctx_infos beside them; the assertions read
        // eye_protect 1 from the app settings and "ctx" as ctxInfos.
        reply = "{\"message\":\"success\",\"data\":{\"settings\":{\"eye_protect\":1},\"ctx_infos\":\"ctx\"}}";
        SettingsFetchResult fetched = requests.request();
        assertTrue(fetched.success);
        assertEquals(1, fetched.settingsData.getAppSettings().optInt("eye_protect"));
        assertEquals("ctx", fetched.ctxInfos);

        // Same 200 status, but message "error": the result is unsuccessful even though a data
        // object is present.
        reply = "{\"message\":\"error\",\"data\":{\"settings\":{}}}";
        assertFalse(requests.request().success);

        // A 404 with a plain-text body also gives an unsuccessful result.
        status = 404;
        reply = "not found";
        assertFalse(requests.request().success);
    }
}
