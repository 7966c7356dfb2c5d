package com.dalridex.live.setting;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.biz_api.setting_api.SettingApiDelegate;
import com.dalridex.live.setting.activity.AboutActivity;
import com.dalridex.live.setting.activity.DebugInfoActivity;
import com.dalridex.live.setting.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen from the service table: the eye-protect switch is stored, about and version open their pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    @Test
    public void eyeProtectSwitchIsStoredAndAboutAndVersionOpenTheirPages() {
        Application app = ApplicationProvider.getApplicationContext();
        SettingApiDelegate.INSTANCE.launchSetting(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);

        boolean before = SettingApiDelegate.INSTANCE.isEyeProtectOpen();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(!before, SettingApiDelegate.INSTANCE.isEyeProtectOpen());

        list.getChildAt(4).performClick();
        assertEquals(AboutActivity.class.getName(), routedTo(app));
        list.getChildAt(5).performClick();
        assertEquals(DebugInfoActivity.class.getName(), routedTo(app));
    }

    private static String routedTo(Application app) {
        Intent route = shadowOf(app).getNextStartedActivity();
        return app.getPackageManager().resolveActivity(route, 0).activityInfo.name;
    }
}
