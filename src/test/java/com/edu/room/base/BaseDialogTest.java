/*
 * Checks two BaseDialog behaviors on a real FragmentActivity. Dismiss callbacks given through
 * setOnDismissListener and addDismissListener both fire, in that order. The dialog also follows
 * its owner's lifecycle, closing when the owner is destroyed and staying closed on a later show.
 * Each step idles the main looper so posted show and dismiss work has run before isShowing is
 * read.
 */
package com.edu.room.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void dismissReachesEveryListenerInOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseDialog dialog = new BaseDialog(activity, 0);
        List<String> calls = new ArrayList<>();
        dialog.setOnDismissListener(d -> calls.add("first"));
        // Mixing the setter with the add method checks that neither replaces the other's listener.
        dialog.addDismissListener(d -> calls.add("second"));

        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("first", "second"), calls);
    }

    @Test
    public void ownerDestroyedClosesTheDialogAndBlocksShow() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BaseDialog dialog = new BaseDialog(controller.get(), 0);
        dialog.show();
        ShadowLooper.idleMainLooper();

        // The owner is walked through pause, stop and destroy, as the system would do it.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // A show after the owner is destroyed has to leave the dialog closed.
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
