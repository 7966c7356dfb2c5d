package com.bytedance.webx.precreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.MutableContextWrapper;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import com.bytedance.webx.precreate.config.PreloadConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Web views made ahead of use: nothing before init; after a key is preloaded a page takes a
// pooled web view (already loading the key's page, now on the page's activity) and the pool is
// filled again; a web view the app made joins a pool only while it has room.
@RunWith(RobolectricTestRunner.class)
public class PrecreateManagerTest {

    @Test
    public void preloadedWebViewsAreHandedOutAndRefilled() {
        Application app = ApplicationProvider.getApplicationContext();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(PrecreateManager.INSTANCE.createWebView(page, "course"));

        PrecreateManager.INSTANCE.init(app).preload("course", new PreloadConfig(1, "https://example.test/course"));
        WebView first = PrecreateManager.INSTANCE.createWebView(page, "course");
        assertNotNull(first);
        assertEquals("https://example.test/course", shadowOf(first).getLastLoadedUrl());
        assertSame(page, ((MutableContextWrapper) first.getContext()).getBaseContext());
        assertNull(PrecreateManager.INSTANCE.createWebView(page, "other"));

        WebView own = new WebView(app);
        assertFalse(PrecreateManager.INSTANCE.bindWebView("course", own, true)); // refilled pool is full
        WebView second = PrecreateManager.INSTANCE.createWebView(page, "course");
        assertNotSame(first, second);
        assertFalse(PrecreateManager.INSTANCE.bindWebView("unknown", own, true));
    }
}
