/*
 * Checks the image viewer end to end. It launches the viewer with three images and the second one
 * selected, and reads the started intent from the application's shadow. It then builds the
 * activity from that intent and checks the pager position and the "n/total" indicator. Tapping a
 * page must finish the viewer.
 */
package com.dalridex.live.picturebrowser_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.picturebrowser_impl.model.ImageDraggableParams;
import com.dalridex.live.picturebrowser_impl.model.ViewBounds;
import com.dalridex.live.picturebrowser_impl.view.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagesViewerActivityTest {
    @Test
    public void opensAtSelectedImageAndClosesOnTap() {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<ImageDraggableParams> images = new ArrayList<>();
        // All three images share 200×100 bounds, and withWHRadio derives each one's
        // width-to-height ratio from them.
        for (int i = 0; i < 3; i++) {
            images.add(new ImageDraggableParams("https://img.example/" + i + ".png", "https://img.example/t" + i + ".png",
                    new ViewBounds(0, 0, 200, 100), 0, 0f).withWHRadio());
        }
        // The ratio is 200 / 100 = 2.
        assertEquals(2f, images.get(0).getWhRadio(), 0.001f);

        // The viewer is launched from the application context, so its intent is recorded on the
        // application's shadow. Index 1 selects the second image.
        ImagesViewerActivity.Companion.launch(app, 1, images);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ImagesViewerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<ImagesViewerActivity> controller = Robolectric.buildActivity(ImagesViewerActivity.class, started).setup();
        ImagesViewerActivity activity = controller.get();
        HackyViewPager pager = activity.findViewById(R.id.imagesViewerPager);
        TextView indicator = activity.findViewById(R.id.imagesViewerIndicator);
        // The pager opens on index 1, and the indicator counts from one, hence "2/3" out of three
        // images.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // A tap on a page is expected to close the viewer. The pager's first attached child is
        // used as the page to tap.
        View page = pager.getChildAt(0);
        page.performClick();
        assertTrue(activity.isFinishing());
    }
}
