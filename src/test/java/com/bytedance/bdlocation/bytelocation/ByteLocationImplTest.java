/*
 * Tests ByteLocationImpl against Robolectric's shadow LocationManager, granting permissions per
 * test through the application's shadow. Fixes and errors land in two lists through one shared
 * callback, and each test then reads back what its QPSController kept. setUp initialises
 * BDLocationConfig on the app and sets the max location time to 300000 ms (five minutes), which
 * the caching test outlasts by idling the looper for six minutes.
 */
package com.bytedance.bdlocation.bytelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.service.QPSController;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The ByteLocation locator: a device fix reaches the caller as a BDLocation and is kept by the
// controller for the max location time; a missing permission is the SDK's error "6".
@RunWith(RobolectricTestRunner.class)
public class ByteLocationImplTest {
    private Application app;
    /**
     * Filled in call order by the callback below. JUnit creates a new instance for each test
     * method, so the lists start empty every time.
     */
    private final List<BDLocation> fixes = new ArrayList<>();
    private final List<BDLocationException> errors = new ArrayList<>();
    private final BDLocationClient.Callback callback = new BDLocationClient.Callback() {
        @Override
        public void onLocationChanged(BDLocation location) {
            fixes.add(location);
        }

        @Override
        public void onError(BDLocationException exception) {
            errors.add(exception);
        }
    };

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        BDLocationConfig.init(app);
        BDLocationConfig.setMaxLocationTimeMs(300000L);
    }

    /**
     * Builds a GPS-provider Location. The time given here is what BDLocation.getLocationMs reports
     * for the fix.
     */
    private static Location fix(double lat, double lng, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(time);
        return l;
    }

    @Test
    public void locationIsFetchedAndCached() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5, 1000L));
        QPSController controller = new QPSController();
        ByteLocationImpl locator = new ByteLocationImpl(app, controller);
        LocationOption option = new LocationOption();
        option.setInterval(1000L);

        // startLocation delivers the last known fix before it returns, which is why fixes already
        // has one entry. That fix is marked as cache and carries its original time of 1000.
        locator.startLocation(callback, option, Looper.getMainLooper());
        assertEquals(1, fixes.size());
        BDLocation first = fixes.get(0);
        assertEquals(31.2, first.getLatitude(), 1e-9);
        assertEquals(1000L, first.getLocationMs());
        assertTrue(first.isCache());
        assertEquals(2, first.getLocationType()); // the SDK's GPS type 1 is BDLocation type 2
        assertSame(first, controller.getCachedLocation());

        // A live fix is delivered only once the main looper given to startLocation is idled. It is
        // not marked as cache and replaces the controller's kept fix.
        shadowOf(manager).simulateLocation(fix(31.3, 121.6, 2000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());
        assertFalse(fixes.get(1).isCache());
        assertSame(fixes.get(1), controller.getCachedLocation());

        // After stopLocation a new device fix no longer reaches the callback, and the count stays
        // at two.
        locator.stopLocation();
        shadowOf(manager).simulateLocation(fix(31.4, 121.7, 3000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());

        // Past the max location time the kept fix is no longer handed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(controller.getCachedLocation());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void coarsePermissionOnlyGetsNetworkFix() {
        // Only coarse permission is granted and only the network provider is enabled, yet
        // startLocation still delivers the network's last known fix without any error.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location last = fix(31.2, 121.5, 1000L);
        last.setProvider(LocationManager.NETWORK_PROVIDER);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        ByteLocationImpl locator = new ByteLocationImpl(app, new QPSController());

        locator.startLocation(callback, new LocationOption(), Looper.getMainLooper());
        assertTrue(errors.isEmpty());
        assertEquals(1, fixes.size());
        assertEquals(31.2, fixes.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void missingPermissionIsReportedAsError6() {
        // No permission is granted in this test. The error goes to the callback once and is also
        // kept by the controller as its last error, while no fix is kept.
        QPSController controller = new QPSController();
        ByteLocationImpl locator = new ByteLocationImpl(app, controller);

        locator.startLocation(callback, new LocationOption(), Looper.getMainLooper());
        assertTrue(fixes.isEmpty());
        assertEquals(1, errors.size());
        assertEquals("6", errors.get(0).getCode());
        assertSame(errors.get(0), controller.getLastError());
        assertNull(controller.getCachedLocation());
    }
}
