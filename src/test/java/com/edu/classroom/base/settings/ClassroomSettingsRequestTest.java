package com.edu.classroom.base.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;


import com.bytedance.common.utility.NetworkClient;
import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.config.EnvConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class ClassroomSettingsRequestTest {

    /** Records what the settings request hands to the app's network client and answers it. */
    static class RecordingClient extends NetworkClient {
        final String answer;
        String url;
        byte[] body;
        Map<String, String> headers;
        boolean addCommonParams;

        RecordingClient(String answer) {
            this.answer = answer;
        }

        @Override
        public String get(String url, Map<String, String> headers, ReqContext reqContext) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
                ReqContext reqContext) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String post(String url, byte[] body, Map<String, String> headers, ReqContext reqContext) {
            this.url = url;
            this.body = body;
            this.headers = headers;
            this.addCommonParams = reqContext.addCommonParams;
            return answer;
        }
    }

    private static void configure(boolean boe) {
        ClassroomConfig.init(TestClassroomConfig.builder()
                .envConfig(new EnvConfig(boe, false))
                .build());
    }

    private static String gunzip(byte[] data) throws Exception {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    @After
    public void tearDown() {
        NetworkClient.setDefault(null);
    }

    @Test
    public void requestCarriesTheConfigAndTheAnswerIsApplied() throws Exception {
        configure(true);
        RecordingClient client = new RecordingClient("{\"message\":\"success\",\"data\":{"
                + "\"settings\":{\"room_settings\":{\"device_score\":7.5}},"
                + "\"vid_info\":{\"vid\":9},\"ctx_infos\":\"ctx-1\"}}");
        NetworkClient.setDefault(client);

        SettingsFetchResult result = new MyRequestServiceImpl().request();

        assertTrue(client.url.startsWith("https://"));
        for (String part : new String[]{"aid=1128", "iid=iid-2", "device_id=did-1", "channel=local_test",
                "version_code=30001", "device_platform=android", "caller_name=classroom"}) {
            assertTrue(client.url + " lacks " + part, client.url.contains(part));
        }
        assertEquals("1", client.headers.get("x-use-boe"));
        assertEquals("gzip", client.headers.get("Content-Encoding"));
        assertEquals("{}", gunzip(client.body));
        assertTrue(client.addCommonParams);

        assertTrue(result.success);
        assertEquals(7.5, result.settingsData.getAppSettings().getJSONObject("room_settings")
                .getDouble("device_score"), 0);
        assertEquals(9, result.vidInfo.getInt("vid"));
        assertEquals("ctx-1", result.ctxInfos);
    }

    @Test
    public void aFailedAnswerOutsideBoeGivesNoSettings() {
        configure(false);
        RecordingClient client = new RecordingClient("{\"message\":\"error\",\"data\":{\"settings\":{}}}");
        NetworkClient.setDefault(client);

        SettingsFetchResult result = new MyRequestServiceImpl().request();

        assertNull(client.headers.get("x-use-boe"));
        assertFalse(result.success);
        assertNull(result.settingsData);
    }
}
