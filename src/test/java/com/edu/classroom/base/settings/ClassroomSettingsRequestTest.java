/*
 * Runs the settings request against a local backend supplied by a JUnit rule. A setting is stored
 * there, and MyRequestServiceImpl.request() is called directly. The test then checks the query
 * string the backend recorded and the parsed result.
 */
package com.edu.classroom.base.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.edu.classroom.base.config.ClassroomConfig;
import com.google.gson.JsonObject;

import localbackend.LocalBackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The classroom's settings request goes out through the app's network client with the classroom's
 * app config; the settings service's answer (its settings and their version) is applied.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomSettingsRequestTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void requestCarriesTheConfigAndTheAnswerIsApplied() throws Exception {
        JsonObject room = new JsonObject();
        room.addProperty("device_score", 7.5);
        // Stored under "room_settings". It comes back nested inside the "npy_student_android"
        // entry of the app settings.
        backend.get().putSetting("room_settings", room);

        SettingsFetchResult result = new MyRequestServiceImpl().request();

        // One request call produces exactly one settings query.
        assertEquals(1, backend.get().settingsQueries().size());
        String query = backend.get().settingsQueries().get(0);
        ClassroomConfig config = ClassroomConfig.get();
        // Each app-info value must appear as a key=value pair. contains is used, so the order of
        // the parameters does not matter.
        for (String part : new String[]{"aid=" + config.getAppInfo().getAppId(), "channel=" + config.getAppInfo().getChannel(),
                "version_code=" + config.getAppInfo().getVersionCode(), "device_platform=android", "caller_name=classroom"}) {
            assertTrue(query + " lacks " + part, query.contains(part));
        }
        assertTrue(result.success);
        // The app settings hold this entry as a JSON string, so it is parsed a second time.
        JSONObject settings = new JSONObject(result.settingsData.getAppSettings().getString("npy_student_android"));
        assertEquals(7.5, settings.getJSONObject("room_settings").getDouble("device_score"), 0);
        // ctxInfos carries the settings version the backend answered with, "v2" here.
        assertEquals("v2", result.ctxInfos);
    }
}
