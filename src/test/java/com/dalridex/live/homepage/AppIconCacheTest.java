/*
 * Runs the home icon reducer directly on MainState values: a success stores its response, a
 * failure keeps the previous one, and a fresh MainState starts from the last success cached
 * between states.
 */
package com.dalridex.live.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.airbnb.mvrx.Fail;
import com.airbnb.mvrx.Success;
import com.bytedance.npy_student_api.v1_misc_app_icon.Pb_NpyStudentApiMiscGetAppIcoV1.MiscGetAppIconV1Response;
import com.dalridex.live.homepage.viewmodel.AppIconReducer;
import com.dalridex.live.homepage.viewmodel.MainState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's entrance icons: the last good answer is kept and cached for the next start. */
@RunWith(RobolectricTestRunner.class)
public class AppIconCacheTest {

    @Test
    public void successIsKeptAndCachedAndAFailureKeepsThePreviousIcons() {
        MiscGetAppIconV1Response response = new MiscGetAppIconV1Response();
        response.errNo = 0;
        response.errTips = "ok";

        // assertSame shows the reducer stores the response object itself rather than a copy.
        MainState loaded = AppIconReducer.INSTANCE.invoke(new MainState(), new Success<>(response));
        assertSame(response, loaded.getIconResponse());

        // Fail carries the error and no value; the state it yields still holds the earlier
        // successful response.
        MainState failed = AppIconReducer.INSTANCE.invoke(loaded, new Fail<MiscGetAppIconV1Response>(new RuntimeException("offline"), null));
        assertSame("a failed pull keeps the icons shown", response, failed.getIconResponse());

        // A new home state (next start) begins from the cached answer.
        MiscGetAppIconV1Response cached = new MainState().getIconResponse();
        // Non-null with errTips "ok" shows the new state began from the success stored above
        // rather than from an empty answer.
        assertNotNull(cached);
        assertEquals("ok", cached.errTips);
    }
}
