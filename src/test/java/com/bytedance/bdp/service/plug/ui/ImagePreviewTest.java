/*
 * Checks the image service that the platform's service manager returns, using an activity that
 * Robolectric builds fresh in setUp for each test. Asking the service to preview three URLs at
 * index 1 starts PreviewImageActivity, and that activity's pager then holds three pages with the
 * second one current. A null list returns false and starts nothing. A fit-XY load of a drawable
 * with a 40 by 40 target reports success to its callback.
 */
package com.bytedance.bdp.service.plug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpBitmapLoadCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * A card's image preview: the platform's image service (bound by the service table) opens the
 * preview screen on the chosen image of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Built through setup() so the activity is resumed; shadowOf on this same instance later
        // records the intents the service starts from it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void thePreviewOpensOnTheChosenImage() {
        BdpImageService service = BdpManager.getInst().getService(BdpImageService.class);
        // The second argument is an empty JSON object; index 1 picks the second of the three URLs,
        // which the pager check below expects as its current item.
        assertTrue(service.startImagePreviewActivity(activity, "{}",
                Arrays.asList("https://img.example/a.png", "https://img.example/b.png", "https://img.example/c.png"), 1));

        // Robolectric only records the started intent and does not launch it, so the test builds
        // the preview activity from that same intent to see what it received.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(com.bytedance.bdp.bdpplatform.service.ui.R.id.bdp_imagePager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFitXYLoadWithASizeFillsTheView() throws Exception {
        BdpImageService service = BdpManager.getInst().getService(BdpImageService.class);
        ImageView view = new ImageView(activity);
        // A one-element array lets the anonymous callback set the flag, since inner classes can
        // only capture effectively final locals.
        boolean[] loaded = {false};
        BdpLoadImageOptions options = new BdpLoadImageOptions(android.R.drawable.star_on).into(view).bitmapLoadCallback(new BdpBitmapLoadCallback() {
            @Override public void onSuccess() { loaded[0] = true; }
            @Override public void onFail(Exception e) { }
        });
        // Fit-XY together with an explicit 40 by 40 target size is the load case under test.
        options.isFitXY = true;
        options.targetWidth = 40;
        options.targetHeight = 40;
        service.loadImage(activity, options);
        // The load finishes asynchronously: up to 300 rounds of 10 ms real sleep plus 10 ms of
        // main-looper time, about three seconds, and the loop stops as soon as the callback sets
        // the flag.
        for (int i = 0; i < 300 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(loaded[0]);
    }

    @Test
    public void noImageListOpensNothing() {
        BdpImageService service = BdpManager.getInst().getService(BdpImageService.class);
        // A null list is refused with false, and no next started activity is recorded.
        assertFalse(service.startImagePreviewActivity(activity, "{}", null, 0));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
