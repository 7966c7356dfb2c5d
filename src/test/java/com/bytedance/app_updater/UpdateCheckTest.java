package com.bytedance.app_updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.app_updater.core.UpdateListener;
import com.bytedance.app_updater.impl.HttpCheckTask;
import com.bytedance.app_updater.model.UpdateInfo;
import com.bytedance.app_updater.model.UpdateRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The update check: request to the check server, answer parsed, filtered and handed to the listener. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;
    private final AtomicReference<String> query = new AtomicReference<>();
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/check_version/", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Recorder implements UpdateListener {
        UpdateInfo available;
        boolean noUpdate;
        RuntimeException error;

        public void onStart() { }
        public void onUpdateAvailable(UpdateInfo info, AppUpdater updater) { available = info; }
        public void onError(RuntimeException e) { error = e; }
        public void onNoUpdate() { noUpdate = true; }
        public void onConfirm(UpdateInfo info, AppUpdater updater) { }
        public void onCancel() { }
    }

    private Recorder check(int runningVersion) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("device_platform", "android");
        params.put("update_version_code", String.valueOf(runningVersion));
        Recorder recorder = new Recorder();
        new AppUpdater.Builder(ApplicationProvider.getApplicationContext())
                .setRequest(new UpdateRequest()
                        .setUrl("http://localhost:" + server.getAddress().getPort() + "/check_version/v6/")
                        .setParams(params))
                .setCheckTaskClass(HttpCheckTask.class)
                .setInfoProvider(response -> {
                    JSONObject data;
                    try {
                        data = new JSONObject(response).getJSONObject("data");
                    } catch (org.json.JSONException e) {
                        throw new RuntimeException(e);
                    }
                    UpdateInfo info = new UpdateInfo();
                    info.setTipVersionCode(data.optInt("tip_version_code"));
                    info.setTipVersionName(data.optString("tip_version_name"));
                    info.setDownloadUrl(data.optString("download_url"));
                    return info;
                })
                .setUpdateFilter(info -> info.getTipVersionCode() > runningVersion)
                .setUpdateListener(recorder)
                .build()
                .start();
        for (int i = 0; i < 200 && recorder.available == null && !recorder.noUpdate && recorder.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void newerVersionIsOfferedWithTheRequestParameters() throws Exception {
        answer = "{\"data\":{\"tip_version_code\":120,\"tip_version_name\":\"1.2.0\",\"download_url\":\"http://localhost/app.apk\"}}";
        Recorder recorder = check(110);
        assertNotNull(recorder.available);
        assertEquals("1.2.0", recorder.available.getTipVersionName());
        assertTrue(query.get().contains("device_platform=android"));
        assertTrue(query.get().contains("update_version_code=110"));
    }

    @Test
    public void sameVersionIsNoUpdate() throws Exception {
        answer = "{\"data\":{\"tip_version_code\":110,\"tip_version_name\":\"1.1.0\",\"download_url\":\"http://localhost/app.apk\"}}";
        Recorder recorder = check(110);
        assertTrue(recorder.noUpdate);
        assertEquals(null, recorder.available);
    }
}
