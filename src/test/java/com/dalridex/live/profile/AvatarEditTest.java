/*
 * Drives the avatar edit screen, opened through the profile plug-in, against the backend set up by
 * the rule. The first test answers the gallery pick with a three-byte file and waits for the
 * success toast. It then checks the uploader's session token and file path, and that the avatar
 * address the backend now returns serves the same three bytes. The second test waits for three
 * pendants, turns the first on and off through its button while watching the backend's in-use list
 * and the preview, then taps the third to reach the mall. Both poll through await, which runs the
 * main looper while replies arrive on other threads.
 */
package com.dalridex.live.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1;
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1;
import com.dalridex.live.mall.activity.MallActivity;
import com.dalridex.live.profile.activity.AvatarEditActivity;
import com.dalridex.live.profile.plugin.ProfilePlugin;
import com.ss.bduploader.BDImageUploader;

import localbackend.LocalBackendRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Avatar edit, opened by the profile plug-in: a picture picked from the gallery is copied to the
 * cache, the upload sign is asked of the backend and the file handed to the uploader with it; the
 * uploader stores it in the backend's image store, whose address becomes the user's avatar. A
 * pendant of the user's is put on from the list and taken off, the preview following it; one still
 * to be exchanged opens its goods page.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarEditTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void aPickedPictureIsStoredAndBecomesTheAvatar() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AvatarEditActivity screen = open(app);

        screen.findViewById(R.id.btnAlbum).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        // BDImageUploader.started is read as a list of started uploads. Its size is recorded
        // before the pick, so get(before) below picks out this test's upload even when earlier
        // runs left entries in the list.
        int before = BDImageUploader.started.size();
        // Delivers the pick result as if the gallery had returned the file's URI. The copy and
        // upload then run asynchronously, which is why the lines below wait.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String done = screen.getString(R.string.profile_avatar_upload_success);
        await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        BDImageUploader upload = BDImageUploader.started.get(before);
        // Only the prefix of the sign issued by the backend is checked.
        assertTrue(upload.sessionToken.startsWith("sign-"));
        // The uploader is given the cache copy named avatar_upload.jpg, not the picked gallery
        // file itself.
        assertEquals(List.of(new File(app.getCacheDir(), "avatar_upload.jpg").getAbsolutePath()), upload.filePaths);
        // A one-element array lets the lambda keep the last fetched address for use after await
        // returns, because a lambda can only capture effectively final locals.
        String[] avatar = {""};
        await(() -> {
            avatar[0] = StudentApi.getUserInfo(new Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request()).blockingFirst().data.avatar;
            // An empty avatar means no address has been stored yet, so await keeps fetching until
            // one appears.
            return !avatar[0].isEmpty();
        });
        try (InputStream served = new URL(avatar[0]).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, served.readAllBytes());
        }
    }

    @Test
    public void aPendantOfTheUsersIsPutOnAndTakenOffAndOneToExchangeOpensItsGoods() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AvatarEditActivity screen = open(app);
        RecyclerView pendants = screen.findViewById(R.id.recyclerView);
        // Three pendants are expected. layOut then gives the list a fixed 1080 by 1920 pass, so
        // item views exist for getChildAt.
        await(() -> pendants.getAdapter() != null && pendants.getAdapter().getItemCount() == 3);
        layOut(pendants);

        TextView star = pendants.getChildAt(0).findViewById(R.id.btnPendant);
        assertEquals("使用", star.getText().toString());
        star.performClick();
        // The label is read again from the current child on each poll, because a rebuilt list may
        // place a new view at position 0.
        await(() -> "卸下".contentEquals(((TextView) pendants.getChildAt(0).findViewById(R.id.btnPendant)).getText()));
        assertEquals("p1", StudentApi.usingGoods(new Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest()).blockingFirst().data.goodsList.get(0).goodsId);
        ImageView preview = screen.findViewById(R.id.imgPendant);
        await(() -> preview.getDrawable() != null);
        layOut(pendants);
        pendants.getChildAt(0).findViewById(R.id.btnPendant).performClick();
        // Taking the pendant off must both restore the first label and clear the preview drawable,
        // so both are polled together.
        await(() -> "使用".contentEquals(((TextView) pendants.getChildAt(0).findViewById(R.id.btnPendant)).getText()) && preview.getDrawable() == null);

        layOut(pendants); // the pendants' pictures, once loaded, laid the list out again at the window's size
        TextView sun = pendants.getChildAt(2).findViewById(R.id.btnPendant);
        assertEquals("去兑换", sun.getText().toString());
        sun.performClick();
        // The mall is started from the application context. Its intent is resolved through the
        // package manager rather than read from a component, so the check holds for any intent
        // that resolves to MallActivity.
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), app.getPackageManager().resolveActivity(goods, 0).activityInfo.name);
    }

    /**
     * Launches through the plug-in with the application as context, takes the queued intent and
     * builds the activity from it, so the screen receives the extras the plug-in set.
     */
    private static AvatarEditActivity open(Application app) {
        new ProfilePlugin().launchAvatarEditActivity(app, "profile");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AvatarEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AvatarEditActivity.class, intent).setup().get();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 250 rounds of 20 ms, about five seconds, after which the closing
        // assertion fails if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
