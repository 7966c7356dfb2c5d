/*
 * Tests the app's settings as they come from the local backend through the settings library, and
 * the event tracker that follows them. setUp seeds the backend's tracker section and drops any
 * cached "app_settings" manager by reflection. It then initialises SettingsManager with fetch as
 * its request service and an in-memory store, forces one update, and polls until the tracker
 * platform reads 2. The tests check fetched, defaulted and queried values, and that the tracker
 * drops "launch" and sends other events under a renamed key. tearDown stops the backend after each
 * test.
 */
package com.dalridex.live.settings;

import android.app.Application;

import com.bytedance.applog.AppLog;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.IndividualManager;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.news.common.settings.SettingsManager;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.api.Storage;
import com.dalridex.live.settings_api.NpySettingsDelegate;
import com.dalridex.live.settings_api.model.CalculateRank;
import com.google.gson.JsonParser;
import com.ss.android.ex.event.api.ITrackerManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;

/**
 * Settings fetched from the local backend by the settings library and read through the app's
 * settings service (NpySettingsDelegate, from the service table), and the event tracker following
 * their tracker section (kept in memory: the library's SharedPrefsStore is not in the build).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NpySettingsTest {
    /**
     * Each test gets its own backend, started in setUp and stopped in tearDown.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
        // Platform 2 is what setUp polls for. The disable list with "launch" is what the tracker
        // test relies on to drop that event.
        backend.putSetting("prek_smart_tracker",
                JsonParser.parseString("{\"platform\":2,\"disable_report_list\":[\"launch\"]}"));
        Application app = RuntimeEnvironment.getApplication();
        // The app settings kept from earlier tests in this JVM may have been built before any init
        // (so without a store, which keeps them at their defaults): start from a fresh manager, as
        // the app's start does.
        Field managers = IndividualManager.class.getDeclaredField("managers");
        // The managers map is a private static field, so it is made accessible and read with a
        // null receiver. Removing the entry forces the next read to build a fresh manager.
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).remove("app_settings");
        GlobalConfig.setContext(app);
        // Every storage name gets its own MemoryStorage. Requests go through fetch rather than the
        // library's network layer.
        SettingsManager.init(() -> new SettingsConfig.Builder().context(app).requestService(this::fetch)
                .storageFactory(name -> new MemoryStorage()).build());
        // updateSettings(true) asks fetch for the settings. The loop waits up to 250 rounds of 20
        // ms for the platform to read 2. It asserts nothing itself, so a slow fetch fails in the
        // tests.
        SettingsManager.updateSettings(true);
        for (int i = 0; i < 250 && NpySettingsDelegate.INSTANCE.getPrekSmartTrackerConfig().getPlatform() != 2; i++) {
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fetchedSectionsAreReadAndMissingOnesDefault() {
        // The platform and the CDN image domain come from the backend. There is no CalculateRank
        // section, so reading it gives a value equal to a new default CalculateRank.
        assertEquals(2, NpySettingsDelegate.INSTANCE.getPrekSmartTrackerConfig().getPlatform());
        assertEquals(Arrays.asList("http://localhost/cdn/"), NpySettingsDelegate.INSTANCE.getCdnDomain().getCdn_image_domain());
        assertEquals(new CalculateRank(), NpySettingsDelegate.INSTANCE.getCalculateRankConfig());
        // Only setUp's update queried the backend. Reading sections afterwards made no further
        // request.
        assertEquals(1, backend.settingsQueries().size());
    }

    @Test
    public void trackerSendsOnlyEventsTheSettingsLetThrough() throws Exception {
        ITrackerManager tracker = ServiceManager.getService(ITrackerManager.class);
        List<AppLog.Event> events = AppLog.getEvents();
        // Only events added after this count matter, so events left from earlier setup are
        // ignored.
        int before = events.size();
        // "launch" is on the disable list, so it adds nothing. "enter_class" is expected as the
        // single new event, named "rd_enter_class".
        tracker.trackEvent("launch", 0, new JSONObject(), null, null);
        tracker.trackEvent("enter_class", 0, new JSONObject().put("class_id", "k2"),
                new JSONObject().put("duration", 3), new JSONObject().put("class_id", "k1"));
        events = AppLog.getEvents();
        assertEquals(before + 1, events.size());
        AppLog.Event sent = events.get(events.size() - 1);
        assertEquals("rd_enter_class", sent.name);
        // class_id is "k2" from the third argument, not the fifth's "k1". duration 3 comes from
        // the fourth argument, so both objects land in the sent params.
        assertEquals("k2", sent.params.getString("class_id"));
        assertEquals(3, sent.params.getInt("duration"));
    }

    /** The settings library's store, kept in memory here. */
    static final class MemoryStorage implements Storage {
        /**
         * Values of all three kinds share one map. getInt and getBoolean unbox whatever is stored
         * under the key, while getString gives null for a key never put.
         */
        private final Map<String, Object> values = new HashMap<>();

        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putInt(String key, int value) { values.put(key, value); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
        @Override public String getString(String key) { return (String) values.get(key); }
        @Override public int getInt(String key) { return (Integer) values.get(key); }
        @Override public boolean getBoolean(String key) { return (Boolean) values.get(key); }
        @Override public boolean contains(String key) { return values.containsKey(key); }
        /**
         * Puts already land in the map, so there is nothing to commit.
         */
        @Override public void apply() { }
    }

    /** What the app's settings request does: the library's query to the settings service. */
    private SettingsFetchResult fetch() {
        // The result is returned whatever happens. success is set true only when the reply's
        // message is "success"; any exception sets it false.
        SettingsFetchResult result = new SettingsFetchResult();
        try (InputStream in = new URL(backend.url() + "/service/settings/v3/?aid=1128&device_platform=android").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the whole reply in 4096-byte chunks until read reports no more bytes, then
            // decodes it as UTF-8 JSON.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject response = new JSONObject(out.toString("UTF-8"));
            if ("success".equals(response.optString("message"))) {
                JSONObject data = response.getJSONObject("data");
                // The "settings" object becomes the settings data, and ctx_infos is passed on as a
                // string. optString gives an empty string when the key is absent.
                result.settingsData = new SettingsData(data.optJSONObject("settings"), null);
                result.ctxInfos = data.optString("ctx_infos");
                result.success = true;
            }
        } catch (Exception e) {
            result.success = false;
        }
        return result;
    }
}
