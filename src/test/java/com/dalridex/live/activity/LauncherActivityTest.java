package com.dalridex.live.activity;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.mpaas.privacy.PrivacyHelper;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.R;
import com.dalridex.live.biz_api.homepage_api.HomepageApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void withoutConsentTheLauncherWaitsForThePrivacyBroadcastThenGoesHome() {
        List<Context> home = new ArrayList<>();
        ServiceManager.registerService(HomepageApi.class, home::add);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(home.isEmpty());
        assertFalse(launcher.isFinishing());

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(PrivacyHelper.isPrivacyAgreed());
        assertFalse(privacy.isShowing());
        assertEquals(1, home.size());
        assertSame(launcher, home.get(0));
        assertTrue(launcher.isFinishing());
    }
}
