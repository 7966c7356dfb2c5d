/*
 * Drives IndividualManager with a fake request service and an in-memory Storage. It checks that a
 * successful fetch writes the fetched value both into the storage the settings object reads and
 * into LocalCache, and that a failed fetch writes neither. FlagSettings$$Impl reads and writes its
 * flag only through the Storage it is constructed with. The fetch is awaited through the fake
 * service's latch before anything is asserted.
 */
package com.bytedance.news.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.LocalCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IndividualManagerTest {

    /**
     * settingsId "flag_settings" is the LocalCache key that updateSettings below falls back to and
     * that the first test reads back.
     */
    @Settings(storageKey = "flag_store", settingsId = "flag_settings")
    public interface FlagSettings extends ISettings {
        int flag();
    }

    /** Shaped like the generated implementations: reads its key from storage, -1 when unset. */
    public static class FlagSettings$$Impl implements FlagSettings {
        private final Storage storage;

        public FlagSettings$$Impl(Storage storage) {
            this.storage = storage;
        }

        @Override
        public int flag() {
            // contains is checked first because MapStorage.getInt unboxes the stored value and
            // would throw on a missing key; -1 means the flag was never written.
            return storage.contains("flag") ? storage.getInt("flag") : -1;
        }

        @Override
        public void updateSettings(SettingsData data) {
            // A null argument means no fresh data, so the last data cached under "flag_settings"
            // is used instead.
            if (data == null) {
                data = LocalCache.getInstance(GlobalConfig.getContext()).getLocalSettingsData("flag_settings");
            }
            // Only data that holds "flag" is written; otherwise the stored value is left as it was
            // rather than reset to optInt's default of 0.
            if (data != null && data.getAppSettings() != null && data.getAppSettings().has("flag")) {
                storage.putInt("flag", data.getAppSettings().optInt("flag"));
                storage.apply();
            }
        }
    }

    /**
     * Backs Storage with a HashMap, so each put is visible at once and apply has nothing to flush;
     * getInt and getBoolean unbox, so they throw on a missing key.
     */
    static class MapStorage implements Storage {
        final Map<String, Object> values = new HashMap<>();
        public void putString(String k, String v) { values.put(k, v); }
        public void putInt(String k, int v) { values.put(k, v); }
        public void putBoolean(String k, boolean v) { values.put(k, v); }
        public String getString(String k) { return (String) values.get(k); }
        public int getInt(String k) { return (Integer) values.get(k); }
        public boolean getBoolean(String k) { return (Boolean) values.get(k); }
        public boolean contains(String k) { return values.containsKey(k); }
        public void apply() { }
    }

    static class FakeRequestService implements RequestService {
        final SettingsFetchResult result;
        /**
         * Counted down on the first request, which lets awaitFetch know the manager has asked for
         * settings.
         */
        final CountDownLatch done = new CountDownLatch(1);

        FakeRequestService(SettingsFetchResult result) {
            this.result = result;
        }

        @Override
        public SettingsFetchResult request() {
            done.countDown();
            return result;
        }
    }

    private static SettingsFetchResult result(boolean success, int flag) throws Exception {
        SettingsFetchResult r = new SettingsFetchResult();
        r.success = success;
        // Both tests' results carry data, so the failing test shows that settingsData is ignored
        // when success is false.
        r.settingsData = new SettingsData(new JSONObject().put("flag", flag), null);
        return r;
    }

    private IndividualManager manager(String id, RequestService service) {
        final Context context = ApplicationProvider.getApplicationContext();
        final MapStorage storage = new MapStorage();
        // Each test passes its own id, so the two tests never share a manager or a LocalCache
        // entry.
        IndividualManager manager = IndividualManager.getInstance(id);
        // The storage factory ignores the requested name and returns the same MapStorage each
        // time, so whatever the manager writes is what FlagSettings reads.
        manager.setConfigProvider(() -> new SettingsConfig.Builder()
                .context(context)
                .requestService(service)
                .storageFactory(name -> storage)
                .build());
        return manager;
    }

    private static void awaitFetch(FakeRequestService service) throws Exception {
        // The latch only shows that the request started; the 200 ms sleep gives the manager time
        // to apply the result. The await's boolean result is ignored, so a fetch that never
        // happens surfaces as a failed assertion instead.
        service.done.await(5, TimeUnit.SECONDS);
        Thread.sleep(200);
    }

    @Test
    public void fetchedSettingsAreAppliedAndCached() throws Exception {
        FakeRequestService service = new FakeRequestService(result(true, 7));
        IndividualManager manager = manager("flag_settings", service);
        FlagSettings settings = manager.obtain(FlagSettings.class);
        assertEquals(-1, settings.flag());

        manager.updateSettings(true);
        awaitFetch(service);

        // The 7 from result(true, 7) has reached the same storage that the settings object reads.
        assertEquals(7, settings.flag());
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(7, LocalCache.getInstance(context).getLocalSettingsData("flag_settings")
                .getAppSettings().optInt("flag"));
    }

    @Test
    public void failedFetchChangesNothing() throws Exception {
        FakeRequestService service = new FakeRequestService(result(false, 9));
        IndividualManager manager = manager("failing_settings", service);
        FlagSettings settings = manager.obtain(FlagSettings.class);
        // The value is read before the fetch, so the test compares against whatever was already
        // there without assuming -1.
        int before = settings.flag();

        manager.updateSettings(true);
        awaitFetch(service);

        assertEquals(before, settings.flag());
        // No LocalCache entry under "failing_settings" shows that a failed result is not cached.
        assertNull(LocalCache.getInstance(ApplicationProvider.getApplicationContext())
                .getLocalSettingsData("failing_settings"));
    }
}
