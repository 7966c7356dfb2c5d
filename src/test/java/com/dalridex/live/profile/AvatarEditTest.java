package com.dalridex.live.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Avatar edit, opened by the profile plug-in: a picture picked from the gallery is copied to the
 * cache, the upload sign is asked of the backend and the file handed to the uploader with it; the
 * uploader engine (a stand-in, no file store here) fails, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarEditTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void aPickedPictureIsUploadedWithTheBackendsSign() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new ProfilePlugin().launchAvatarEditActivity(app, "profile");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AvatarEditActivity.class.getName(), intent.getComponent().getClassName());
        AvatarEditActivity screen = Robolectric.buildActivity(AvatarEditActivity.class, intent).setup().get();

        screen.findViewById(R.id.btnAlbum).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{1, 2, 3});
        }
        int before = BDImageUploader.started.size();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String failed = screen.getString(R.string.profile_avatar_upload_failed);
        for (int i = 0; i < 250 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, BDImageUploader.started.size());
        BDImageUploader upload = BDImageUploader.started.get(before);
        assertTrue(upload.sessionToken.startsWith("sign-"));
        assertEquals(List.of(new File(app.getCacheDir(), "avatar_upload.jpg").getAbsolutePath()), upload.filePaths);
    }
}
