/*
 * Checks four ways ServiceManager resolves an IService: an instance registered directly, a factory
 * that is called once and whose product is then reused, an implementation named in the service
 * table, and a proxy class. The nested interfaces serve only as lookup keys, each used by one
 * path, so the registrations never overlap.
 */
package com.bytedance.news.common.service.manager;

import com.bytedance.mpaas.applog.BdtrackerService;
import com.bytedance.mpaas.applog.IBdtrackerService;
import com.ss.android.ex.event.api.ITrackerManager;
import com.ss.android.ex.event.impl.TrackerManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    interface Registered extends IService {}

    interface Made extends IService {}

    interface Unknown extends IService {}

    @Test
    public void servicesComeFromRegistrationFactoryTableAndProxy() {
        // An empty anonymous implementation is enough; getService must return this very instance,
        // which assertSame checks.
        Registered registered = new Registered() {};
        ServiceManager.registerService(Registered.class, registered);
        assertSame(registered, ServiceManager.getService(Registered.class));

        // Counts factory calls; a count of 1 after two lookups shows the second getService reused
        // the first product.
        AtomicInteger made = new AtomicInteger();
        ServiceManager.registerFactory(Made.class, () -> {
            made.incrementAndGet();
            return new Made() {};
        });
        Made first = ServiceManager.getService(Made.class);
        assertSame(first, ServiceManager.getService(Made.class));
        assertEquals(1, made.get());

        // The service table (ServiceCreator) names the tracker manager's implementation.
        ITrackerManager tracker = ServiceManager.getService(ITrackerManager.class);
        assertTrue(tracker instanceof TrackerManagerImpl);
        // A second lookup returns the same tracker, so a service created from the table is also
        // kept.
        assertSame(tracker, ServiceManager.getService(ITrackerManager.class));

        // The tracker service is found through its IBdtrackerService__ServiceProxy class.
        assertTrue(ServiceManager.getService(IBdtrackerService.class) instanceof BdtrackerService);
    }

    @Test
    public void aFactoryThatGivesNothingIsDroppedAndTheLookupFindsNothing() {
        AtomicInteger asked = new AtomicInteger();
        // The factory returns null; after two lookups the counter is still 1, so the factory is
        // not called again and the second lookup also gives null.
        ServiceManager.registerFactory(Unknown.class, () -> {
            asked.incrementAndGet();
            return null;
        });
        assertNull(ServiceManager.getService(Unknown.class));
        assertNull(ServiceManager.getService(Unknown.class));
        assertEquals(1, asked.get());
    }
}
