package com.dalridex.live.profile;

import com.airbnb.mvrx.StateContainerKt;
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo;
import com.dalridex.live.profile.state.ProfileEditState;
import com.dalridex.live.profile.viewmodel.ProfileEditViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The profile form: it can be sent only with every field filled in, and it names what is missing.
 * (Sending it saves the user through the global-info service, whose reporter needs the login
 * plug-in, still out of the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void theFormNamesTheMissingFieldsAndIsSendableOnlyWhenFull() throws Exception {
        ProfileEditViewModel form = new ProfileEditViewModel(new ProfileEditState());
        form.updateUserInfo(new GlobalUserInfo("Amy", 1262304000L, 2, "http://cdn/a.png", 16, 1, "1001", false));
        assertTrue(settled(form, s -> s.getCanSubmit()).getCanSubmit());

        form.updateNickName("");
        ProfileEditState noName = settled(form, s -> s.getTips().equals("请完善宝贝昵称"));
        assertFalse(noName.getCanSubmit());
        assertEquals("请完善宝贝昵称", noName.getTips());

        form.updateGender(0);
        form.updateNickName("Amy");
        ProfileEditState noGender = settled(form, s -> s.getModifiedName().equals("Amy") && s.getTips().equals("请完善宝贝性别"));
        assertFalse(noGender.getCanSubmit());
        assertEquals("请完善宝贝性别", noGender.getTips());
    }

    private static ProfileEditState state(ProfileEditViewModel form) {
        return StateContainerKt.withState(form, s -> s);
    }

    /** State changes of a view model land on MvRx's own thread: the first state that fits. */
    private static ProfileEditState settled(ProfileEditViewModel form, Predicate<ProfileEditState> fits) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ProfileEditState now = state(form);
            if (fits.test(now)) return now;
            Thread.sleep(20);
        }
        return state(form);
    }
}
