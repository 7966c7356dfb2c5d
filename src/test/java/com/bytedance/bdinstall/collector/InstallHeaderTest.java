/*
 * A single Robolectric test walks three install-SDK pieces in turn. It runs CustomParamsCollector
 * with a HeaderConfig on a header that already has a custom object. It runs two separate
 * CdidCollector instances on fresh objects. Finally it posts an AppInfoEvent before any dispatcher
 * is registered and idles the main looper to deliver it.
 */
package com.bytedance.bdinstall.collector;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.bdinstall.AppInfoCallback;
import com.bytedance.bdinstall.HeaderConfig;
import com.bytedance.bdinstall.eventbus.AppInfoDispatcher;
import com.bytedance.bdinstall.eventbus.EventBus;
import com.bytedance.bdinstall.eventbus.payload.AppInfoEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The install SDK's registration header and event bus: the custom params collector writes the
 * configured ids with their fallbacks and merges custom params into an existing "custom"
 * object; the cdid is made once and kept; an app-info event reaches a callback registered later
 * as the sticky event, as a copy.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallHeaderTest {
    @Test
    public void headerFieldsAndStickyAppInfo() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        HeaderConfig config = new HeaderConfig(context);
        config.setChannel("local");
        config.setAid("1234");
        // The empty language comes out as "zh" in the header, so empty is treated as unset.
        config.setAppLanguage("");
        config.setPackageName("pkg");
        Map<String, Object> custom = new HashMap<>();
        custom.put("grade", 3);
        config.setCustomParams(custom);
        JSONObject header = new JSONObject().put("custom", new JSONObject().put("kept", true));

        assertTrue(new CustomParamsCollector(context, config).collect(header));
        assertEquals("local", header.getString("channel"));
        // release_build was never configured and is written as an empty string rather than left
        // out. user_agent, also unset, is left out.
        assertEquals("", header.getString("release_build"));
        assertEquals("zh", header.getString("app_language"));
        assertFalse(header.has("user_agent"));
        JSONObject customObj = header.getJSONObject("custom");
        assertTrue(customObj.getBoolean("kept"));
        assertEquals(3, customObj.getInt("grade"));
        assertEquals(context.getPackageName(), customObj.getString("real_package_name"));

        JSONObject first = new JSONObject();
        new CdidCollector(context).collect(first);
        JSONObject second = new JSONObject();
        // Two separate collector instances give the same cdid, so the value lives outside the
        // collector object, where a later instance on the same context reads it.
        new CdidCollector(context).collect(second);
        assertEquals(first.getString("cdid"), second.getString("cdid"));

        JSONObject info = new JSONObject().put("aid", "1234");
        EventBus.post(new AppInfoEvent(info));
        List<JSONObject> received = new ArrayList<>();
        AppInfoCallback callback = received::add;
        // Registration happens after the post. received stays empty until the main looper is
        // idled, so sticky delivery is posted to the main looper rather than run inside register.
        EventBus.register(true, new AppInfoDispatcher(callback));
        assertTrue(received.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals("1234", received.get(0).getString("aid"));
        assertTrue(received.get(0) != info);
        // EventBus is used through static methods, so the callback is removed to keep it from
        // receiving events meant for later tests.
        EventBus.unregisterTarget(callback);
    }
}
