package com.bytedance.ug.cloud;

import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The share SDK's action tracker: every action goes to the app's event log as
 * "ug_sdk_action_check" with its extras; an error without a message gets the fallback text, and
 * with the toast listener configured an error is shown, tagged with the app id; a success is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    @Test
    public void actionsAreLoggedAndErrorsToasted() throws Exception {
        CloudConfig config = new CloudConfig();
        config.context = ApplicationProvider.getApplicationContext();
        config.appId = "1234";
        config.channel = "local";
        config.listenerEnabled = true;
        config.listenerType = 1;
        ActionDispatcher dispatcher = new ActionDispatcher(config);
        int before = AppLog.getEvents().size();

        dispatcher.dispatch("share_wechat", 0, "", (Bundle) null);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());

        Bundle bundle = new Bundle();
        bundle.putString("panel", "long_image");
        dispatcher.dispatch("share_wechat", 3, "", bundle);
        ShadowLooper.idleMainLooper();
        assertEquals("[UGCloud 1234] 其他错误", ShadowToast.getTextOfLatestToast());

        List<AppLog.Event> events = AppLog.getEvents().subList(before, AppLog.getEvents().size());
        assertEquals(2, events.size());
        JSONObject error = events.get(1).params;
        assertEquals("ug_sdk_action_check", events.get(1).name);
        assertEquals(2, error.getInt("id"));
        assertEquals(3, error.getInt("code"));
        assertEquals("其他错误", error.getString("message"));
        assertEquals("long_image", error.getJSONObject("extra").getString("panel"));
        assertEquals("local", error.getString("channel"));
    }
}
