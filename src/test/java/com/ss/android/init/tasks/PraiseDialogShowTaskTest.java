/*
 * Feeds PraiseDialogShowTask's callback singleton two results and reads the shows recorded on the
 * rating SDK. The asked state adds nothing, and the show state adds an entry for home.
 */
package com.ss.android.init.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.praisedialoglib.manager.PraiseDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PraiseDialogShowTaskTest {

    /** Only the SDK's state 100 shows the rating dialog (from "home"); any other state shows nothing. */
    @Test
    public void onlyState100ShowsTheRatingDialog() {
        PraiseDialogManager sdk = PraiseDialogManager.getInstance();
        // The shows list lives on the SDK singleton, so it is cleared to drop entries left by
        // earlier work in the same process.
        sdk.shows.clear();
        PraiseDialogShowTask.PraiseDialogCallback.INSTANCE.onResult(PraiseDialogManager.STATE_ASKED, "asked before");
        assertTrue(sdk.shows.isEmpty());
        PraiseDialogShowTask.PraiseDialogCallback.INSTANCE.onResult(PraiseDialogManager.STATE_SHOW, "");
        assertEquals("home", sdk.shows.get(0));
    }
}
