package com.bytedance.bdp.service.plug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.ui.BdpImageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void thePreviewOpensOnTheChosenImage() {
        BdpImageService service = BdpManager.getInst().getService(BdpImageService.class);
        assertTrue(service.startImagePreviewActivity(activity, "{}",
                Arrays.asList("https://img.example/a.png", "https://img.example/b.png", "https://img.example/c.png"), 1));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), intent.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(com.bytedance.bdp.bdpplatform.service.ui.R.id.bdp_imagePager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noImageListOpensNothing() {
        BdpImageService service = BdpManager.getInst().getService(BdpImageService.class);
        assertFalse(service.startImagePreviewActivity(activity, "{}", null, 0));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
