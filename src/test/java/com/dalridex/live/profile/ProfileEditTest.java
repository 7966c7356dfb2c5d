package com.dalridex.live.profile;

import com.airbnb.mvrx.Async;
import com.airbnb.mvrx.Fail;
import com.airbnb.mvrx.StateContainerKt;
import com.airbnb.mvrx.Success;
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo;
import com.dalridex.live.profile.state.ProfileEditState;
import com.dalridex.live.profile.viewmodel.ProfileEditViewModel;
import com.ss.android.ex.error.BizException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile form: which fields are missing, and a submit the backend refuses or takes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anEmptyNameIsMissingABlankOneIsRefusedAndAFullFormIsSaved() throws Exception {
        ProfileEditViewModel form = new ProfileEditViewModel(new ProfileEditState());
        form.updateUserInfo(new GlobalUserInfo("Amy", 1262304000L, 2, "http://cdn/a.png", 3, 1, "1001", false));
        assertTrue(settled(form, s -> s.getCanSubmit()).getCanSubmit());

        form.updateNickName("");
        ProfileEditState missing = settled(form, s -> s.getTips().contains("昵称"));
        assertFalse(missing.getCanSubmit());
        assertEquals("请完善宝贝昵称", missing.getTips());

        form.updateNickName("  ");
        settled(form, s -> s.getCanSubmit());
        form.submitUserInfo();
        Async<?> refused = await(form, null);
        assertTrue(String.valueOf(refused), refused instanceof Fail);
        assertEquals(Integer.valueOf(LocalBackend.ERR_INVALID_PARAM), ((BizException) ((Fail<?>) refused).getError()).getErrorNo());

        form.updateNickName("Amy");
        settled(form, s -> s.getModifiedName().equals("Amy"));
        form.submitUserInfo();
        Async<?> saved = await(form, refused);
        assertTrue(String.valueOf(saved), saved instanceof Success);
        assertEquals("Amy", state(form).getUserInfo().getNickName());
    }

    private static ProfileEditState state(ProfileEditViewModel form) {
        return StateContainerKt.withState(form, s -> s);
    }

    /** State changes of a view model land on MvRx's own thread: the first state that fits. */
    private static ProfileEditState settled(ProfileEditViewModel form, java.util.function.Predicate<ProfileEditState> fits) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ProfileEditState now = state(form);
            if (fits.test(now)) return now;
            Thread.sleep(20);
        }
        return state(form);
    }

    private static Async<?> await(ProfileEditViewModel form, Async<?> before) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Async<?> now = state(form).getUserInfoSubmit();
            if (now.getComplete() && now != before) return now;
            Thread.sleep(20);
        }
        throw new AssertionError("no answer");
    }
}
