package com.dalridex.live.ui.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.ss.android.ex.glide.GlideRequestBuilder;
import com.ss.android.ex.glide.GlideRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImageViewExTest {

    /** Glide hands out the app's request manager, whose builders keep the app's type. */
    @Test
    public void glideGivesTheAppsRequestClasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        assertTrue(GlideUtils.with(activity) instanceof GlideRequestManager);
        assertTrue(GlideUtils.getViewWrapper(view).load("http://img.test/a.png")
                .override(10) instanceof GlideRequestBuilder);
    }

    /** A complete address is not turned into a CDN url; no address gives "". */
    @Test
    public void formatUrlKeepsCompleteAddresses() {
        assertEquals("https://img.test/a.png", ImageViewEx.formatUrl("https://img.test/a.png", false));
        assertEquals("", ImageViewEx.formatUrl(null, false));
    }

    /** An activity that is finishing or destroyed gets no image loads. */
    @Test
    public void noLoadForADestroyedActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ContextValidator.INSTANCE.isValid(controller.get()));
        controller.pause().stop().destroy();
        assertTrue(!ContextValidator.INSTANCE.isValid(controller.get()));
    }
}
