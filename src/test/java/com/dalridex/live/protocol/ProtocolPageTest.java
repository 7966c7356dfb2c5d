/*
 * Launches the protocol page twice through the protocol delegate. From the application context the
 * started intent carries a route URI and the address extra; from an activity it names the web
 * activity directly. That second intent builds the page, whose web view must have loaded the
 * address with JavaScript enabled and the bridge interface registered. Its back button must have a
 * size and must finish the page.
 */
package com.dalridex.live.protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.protocol_api.ProtocolDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The protocol page through the service table's protocol plug-in: the route carries the page's
 * address; the page loads it with JavaScript on and the JS bridge attached; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPageTest {
    @Test
    public void protocolPageLoadsTheAddressWithTheBridge() {
        Application app = ApplicationProvider.getApplicationContext();
        String url = "https://example.invalid/user_protocol.html";

        // With true and the application as context, the intent carries the route URI checked below
        // instead of a class name.
        ProtocolDelegate.INSTANCE.launchProtocol(app, url, true);
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals("smartroute://protocol/activity_protocol", routed.getDataString());
        assertEquals(url, routed.getStringExtra("url"));

        Activity host = Robolectric.setupActivity(Activity.class);
        ProtocolDelegate.INSTANCE.launchProtocol(host, url, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ProtocolWebActivity.class.getName(), intent.getComponent().getClassName());
        ProtocolWebActivity page = Robolectric.buildActivity(ProtocolWebActivity.class, intent).setup().get();

        WebView webView = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView).getJavascriptInterface("JS2NativeBridge"));

        View back = page.findViewById(R.id.imgBack);
        // A non-zero size shows the back button was laid out, not only present in the view tree.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
