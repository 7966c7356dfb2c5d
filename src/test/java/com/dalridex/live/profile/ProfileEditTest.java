/*
 * Signs in a user with no nickname, stores an avatar for that user in the backend, and opens the
 * profile form through the plug-in. The form is submitted three times: empty, then after choosing
 * girl, the birthday dialog's default day and a grade, and finally with a nickname, and the toast
 * for each refusal is checked. The stored user is then read back to check nickname, gender, grade
 * and birthday, and the home screen is opened to find the nickname in its header. row finds form
 * rows by view class; await runs the main looper while backend replies arrive on other threads.
 */
package com.dalridex.live.profile;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.homepage.activity.MainActivity;
import com.dalridex.live.profile.activity.ProfileEditActivity;
import com.dalridex.live.profile.plugin.ProfilePlugin;
import com.dalridex.live.profile.view.BirthdayItemView;
import com.dalridex.live.profile.view.GradeItemView;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile form after a sign-up (the profile plug-in's route): sending it with fields missing,
 * the nickname too, is refused naming them; filled in, the backend keeps it, the form closes and
 * the home screen shows the new name in its header.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void aFilledInFormIsKeptAndTheHomeHeaderShowsTheName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AccountServiceImpl.getInst().saveUser(9L, "session-9", "", "137****0009", "token-9", true, false);
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request avatar = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        avatar.avatar = "http://localhost/avatar.jpg";
        // With the avatar already set, the first refusal lists only gender, nickname, birthday and
        // grade.
        StudentApi.updateUserInfo(avatar).blockingFirst();

        new ProfilePlugin().launchProfileEditActivity(app, true, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class, intent).setup().get();
        RecyclerView list = form.findViewById(R.id.recyclerView);
        // Four rows are expected. The list is then laid out at a fixed 1080 by 1920 so that row
        // can find the item views among its children.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        form.findViewById(R.id.btnSubmit).performClick();
        // With nothing filled in, the toast names all four missing fields.
        assertEquals("请完善宝贝性别、昵称、生日、年级", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.txtGenderGirl).performClick();
        row(list, BirthdayItemView.class).performClick();
        ShadowLooper.idleMainLooper();
        // The birthday dialog is confirmed without turning the wheel, so the day it opened on is
        // kept; the birthday checked at the end, 1 January 2000, is that day.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        row(list, GradeItemView.class).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView grades = ShadowDialog.getLatestDialog().findViewById(R.id.gradeDialog);
        // Position 4 is tapped; the grade stored by the backend and checked below is 5, one more
        // than the list position.
        grades.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The grade row's first child shows the chosen label, and waiting on it makes sure the
        // pick has been applied before the next submit.
        await(() -> ((TextView) ((GradeItemView) row(list, GradeItemView.class)).getChildAt(0)).getText().toString().equals("一年级"));
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请完善宝贝昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.etNickName)).setText("Amy");
        // Submit is clicked again on every poll until the form finishes, so a click made before
        // the typed nickname has been taken up is simply repeated.
        await(() -> {
            form.findViewById(R.id.btnSubmit).performClick();
            return form.isFinishing();
        });
        Pb_NpyApiCommon.UserInfoV1 kept =
                StudentApi.getUserInfo(new Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request()).blockingFirst().data;
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(2000, Calendar.JANUARY, 1);
        assertEquals("Amy", kept.nickName);
        // 2 is the gender value that the girl choice above leads to.
        assertEquals(2, kept.gender);
        assertEquals(5, kept.grade);
        // The backend keeps the birthday in seconds, so the expected milliseconds are divided by
        // 1000.
        assertEquals(birthday.getTimeInMillis() / 1000, kept.birthday);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header view belongs to the homepage module's R class, hence the fully qualified
        // name.
        await(() -> "Amy".contentEquals(((TextView) main.findViewById(com.dalridex.live.homepage.R.id.txtNickName)).getText()));
    }

    /**
     * Returns the first attached child of the given class. A row that is not laid out is not
     * found, and the helper fails with an AssertionError instead of returning null.
     */
    private static View row(RecyclerView list, Class<?> type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) return list.getChildAt(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " row");
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
