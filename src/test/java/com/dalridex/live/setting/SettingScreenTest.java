package com.dalridex.live.setting;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.biz_api.setting_api.SettingApiDelegate;
import com.dalridex.live.setting.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen from the service table: it opens, the eye-protect switch is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    @Test
    public void opensAndStoresEyeProtect() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        SettingApiDelegate.INSTANCE.launchSetting(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());

        boolean before = SettingApiDelegate.INSTANCE.isEyeProtectOpen();
        SettingApiDelegate.INSTANCE.setEyeProtectOpen(!before);
        assertEquals(!before, SettingApiDelegate.INSTANCE.isEyeProtectOpen());

    }

}
