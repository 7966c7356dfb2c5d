/*
 * Checks when the patch manager fetches its patch list. A refresh before init does nothing, init
 * refuses a config whose update version code is null, and a valid init alone sends no request. The
 * config() stub records every requested URL and always answers with one offline patch. The
 * listener's onFetched counts down the fetched latch, which the test awaits to know a fetch ran.
 * The latch is replaced before each awaited refresh because a counted-down latch stays open.
 */
package com.bytedance.frankie;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.Patch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FrankieManagerTest {
    /**
     * A thread-safe list, since the latched waits show fetches run asynchronously and request()
     * may append from a thread other than the test's.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test replaces the latch while the listener counts down whichever latch
     * the field holds.
     */
    private volatile CountDownLatch fetched = new CountDownLatch(1);

    private FrankieConfig config(final String version) {
        return new FrankieConfig() {
            @Override
            public Application getApplication() {
                return ApplicationProvider.getApplicationContext();
            }

            @Override
            public String request(int maxLength, String url, byte[] body, NetworkUtils.CompressType compress, String contentType) {
                requests.add(url);
                // Every request gets this answer: one patch marked offline, which the manager
                // leaves out of the patches it keeps.
                return "{\"data\":{\"patch\":[{\"url\":\"x\",\"md5\":\"m1\",\"offline\":true}]}}";
            }

            @Override
            public String getUpdateVersionCode() {
                return version;
            }

            @Override
            public String getProcessName() {
                return "main";
            }

            @Override
            public boolean isSupportSubProcess() {
                return true;
            }
        };
    }

    /** A fresh process: the app's own start (FrankieInitTask) has already set up the managers. */
    @Before
    public void freshManagers() throws Exception {
        for (Class<?> c : new Class<?>[] {FrankieManager.class, MossManager.class}) {
            // Nulls each class's static instance field so getInstance builds a new, uninitialised
            // manager for this test.
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void patchesAreFetchedOnlyAfterAValidInitAndNotMoreOftenThanTheInterval() throws Exception {
        FrankieManager frankie = FrankieManager.getInstance();
        // Not initialised yet: nothing is fetched.
        frankie.refreshPatches();
        try {
            // A null version code makes init throw IllegalArgumentException; reaching the fail
            // line would fail the test.
            frankie.init(config(null), null);
            fail("a config without a version code is refused");
        } catch (IllegalArgumentException expected) {
        }
        frankie.init(config("100"), new FrankieListener() {
            @Override
            public void onFetched(String configInfo) {
                fetched.countDown();
            }

            @Override
            public void onStart(String fetchInfo) {
            }

            @Override
            public void onComplete(boolean isPatchApplied, Patch patch) {
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
        assertTrue(requests.isEmpty());

        frankie.refreshPatches();
        // The first refresh after a valid init fetches once, to a URL ending in the patches path.
        assertTrue(fetched.await(5, TimeUnit.SECONDS));
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).endsWith("/frankie/v1/patches/"));

        // Within the two-hour interval a second refresh fetches nothing.
        fetched = new CountDownLatch(1);
        frankie.refreshPatches();
        // 300 ms pass without a countdown, because the last fetch is still within the interval.
        assertFalse(fetched.await(300, TimeUnit.MILLISECONDS));

        // With a zero interval and 5 ms slept, the time since the last fetch exceeds the interval,
        // so the next refresh fetches again and the request count becomes 2.
        frankie.setFetchIntervalMillis(0);
        Thread.sleep(5);
        frankie.refreshPatches();
        assertTrue(fetched.await(5, TimeUnit.SECONDS));
        assertEquals(2, requests.size());
        // The offline patch was left out, so no patch is kept.
        assertEquals(0, frankie.getPatchInfos().length());
    }
}
