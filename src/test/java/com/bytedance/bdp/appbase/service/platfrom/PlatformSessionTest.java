/*
 * Checks that the PlatformService an app context hands out follows whatever session was last
 * saved. The context built in setUp is the one piece of shared state: ExtModule is its only module
 * and supplies the service, and its AppInfo carries app id tt42 parsed from a schema. The test
 * saves sessions between checks to move the service through three states: no session, a session
 * that has not expired, and an expired one. check clears the answer before each call so every
 * assertion reads only the outcome of the latest call.
 */
package com.bytedance.bdp.appbase.service.platfrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.bdp.appbase.context.BdpAppContext;
import com.bytedance.bdp.appbase.context.module.AppBaseModule;
import com.bytedance.bdp.appbase.context.service.operate.ExtendOperateListener;
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendOperateResult;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.appbase.module.ExtModule;
import com.bytedance.bdp.appbase.service.protocol.platform.PlatformService;
import com.bytedance.bdp.appbase.service.protocol.platform.entity.CheckSessionError;
import com.bytedance.bdp.bdpbase.schema.SchemaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The mini-app platform service of an app comes from the platform module (ExtModule): its session
 * check answers empty before a login, ok for a saved session that has not expired, and expired
 * for one whose time has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSessionTest {
    private BdpAppContext context;
    private String answer;

    @Before
    public void setUp() {
        AppInfo appInfo = new AppInfo();
        // The app id in the schema, tt42, is the same id passed to every service call below.
        appInfo.setSchemeInfo(SchemaInfo.parse("sslocal://microapp?app_id=tt42"));
        context = new BdpAppContext() {
            @Override
            public List<AppBaseModule> getDependAppBaseModules() {
                // ExtModule is the only module the context depends on, so getService can find
                // PlatformService only through it.
                return Collections.singletonList(new ExtModule());
            }

            @Override
            public AppInfo getAppInfo() {
                return appInfo;
            }
        };
    }

    private boolean check(PlatformService service) {
        // Clearing first means a listener that never fires leaves null, so the string assertions
        // fail instead of passing on an earlier answer.
        answer = null;
        // The boolean return is asserted separately from the listener outcome: true with
        // onSuccess, false with a business error.
        return service.checkSession(context, "tt42", new ExtendOperateListener<CheckSessionError>() {
            @Override
            protected void onSuccess() {
                answer = "ok";
            }

            @Override
            protected void onBusinessError(CheckSessionError failType, ExtendOperateResult<CheckSessionError> result) {
                // name() gives the enum constant's name, for example SESSION_IS_EMPTY, which the
                // test compares as a string.
                answer = failType.name();
            }

            @Override
            protected void onCommonError(ExtendOperateResult<CheckSessionError> result) {
                answer = "common error";
            }
        });
    }

    @Test
    public void sessionCheckFollowsTheSavedSession() {
        PlatformService service = context.getService(PlatformService.class);
        assertTrue(service instanceof PlatformServiceImpl);

        assertFalse(check(service));
        assertEquals("SESSION_IS_EMPTY", answer);

        // Expiry is in seconds, so milliseconds are divided by 1000; now + 3600 is one hour ahead
        // and now - 1 is one second in the past.
        long now = System.currentTimeMillis() / 1000;
        service.savePlatformSession("tt42", "session-1", now + 3600);
        assertTrue(check(service));
        assertEquals("ok", answer);
        assertEquals("session-1", service.getPlatformSession("tt42"));

        service.savePlatformSession("tt42", "session-2", now - 1);
        assertFalse(check(service));
        assertEquals("SESSION_IS_EXPIRED", answer);
    }
}
