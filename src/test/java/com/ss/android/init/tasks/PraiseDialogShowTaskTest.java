package com.ss.android.init.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.praisedialoglib.listener.PraiseDialogResultListener;
import com.bytedance.praisedialoglib.manager.PraiseDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PraiseDialogShowTaskTest {

    /**
     * The task asks the praise-dialog SDK about the signed-in user; only state 100 shows the
     * rating dialog (from "home"), any other state shows nothing.
     */
    @Test
    public void onlyState100ShowsTheRatingDialog() {
        PraiseDialogManager sdk = PraiseDialogManager.getInstance();
        sdk.checks.clear();
        sdk.shows.clear();
        new PraiseDialogShowTask().run();
        assertEquals(1, sdk.checks.size());
        assertEquals(0, sdk.checks.get(0)[1]);
        PraiseDialogResultListener answer = (PraiseDialogResultListener) sdk.checks.get(0)[2];

        answer.onResult(101, "not now");
        assertTrue(sdk.shows.isEmpty());
        answer.onResult(100, "");
        assertEquals("home", sdk.shows.get(0));
    }
}
