/*
 * Robolectric tests of the settings screen, run against the local backend. The first opens
 * settings from the home screen's button and finds the manifest's version in the version row. The
 * second signs a user in, then switches eye-protect, opens "about" and the debug screen through
 * their rows, and logs out from the last row. The third lets the home screen preload courseware
 * into the external Cocos folder, and checks the cache row's size before and after clearing. rowAt
 * forces a 1080×1920 measure and layout so the list binds the row wanted. row finds a row by any
 * text it shows, and each polling loop idles the main looper and sleeps 20 ms between checks.
 */
package com.dalridex.live.setting;

import com.dalridex.live.ViewTexts;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.test.core.app.ApplicationProvider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.account.api.BDAccountDelegate;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.biz_api.setting_api.SettingApiDelegate;
import com.dalridex.live.components.account.AppAccountDelegate;
import com.dalridex.live.homepage.activity.MainActivity;
import com.dalridex.live.setting.activity.AboutActivity;
import com.dalridex.live.setting.activity.DebugInfoActivity;
import com.dalridex.live.setting.activity.SettingActivity;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: it opens from the home screen with the app's version, and its rows work. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    /**
     * Each test runs against the backend this rule provides. The home screen's preload in the
     * third test fetches from it.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /** Settings opens from the home screen's settings button and shows the version the manifest gives. */
    @Test
    public void opensFromTheHomeScreenAndShowsTheVersion() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The home screen's settings button must start SettingActivity, checked by class name, and
        // the screen is built from that same intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgSetting).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // Robolectric takes versionName from the manifest. Asserting "1.0.0" pins the exact text
        // the version row has to contain.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("1.0.0", version);
        View row = row(page.findViewById(R.id.recyclerView), page.getString(R.string.setting_version));
        // The assertion's message is the row's texts, so a failure shows what the row did say.
        assertTrue(ViewTexts.texts(row), ViewTexts.hasText(row, version));
    }

    /**
     * The rows of the settings list: the eye-protect row switches the stored setting, "about" and
     * the version row open their screens through their routes, log out goes to the account SDK,
     * closes the screen and starts the one home.
     */
    @Test
    public void rowsToggleOpenAndLogOut() {
        Application app = ApplicationProvider.getApplicationContext();
        // Saves user 7 with a session, name, masked phone, token and two flags. isLogin must be
        // true before log out, so that log out has a session to end.
        AccountServiceImpl.getInst().saveUser(7L, "session-7", "Bo", "139****0007", "token-7", false, true);
        SettingApiDelegate.INSTANCE.launchSetting(app);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());

        // The setting is read before the click, so the test holds whichever way the stored value
        // starts.
        boolean eyeProtect = SettingApiDelegate.INSTANCE.isEyeProtectOpen();
        ViewGroup window = (ViewGroup) page.getWindow().getDecorView();
        // Counts the decor view's children before the click. Polling stops as soon as the count
        // changes, or after 100 rounds.
        int layers = window.getChildCount();
        row(list, page.getString(R.string.setting_eye_protect)).performClick();
        for (int i = 0; i < 100 && window.getChildCount() == layers; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertEquals(!eyeProtect, SettingApiDelegate.INSTANCE.isEyeProtectOpen());
        // The screen's eye-protect layer follows the switch.
        assertEquals(layers + (eyeProtect ? -1 : 1), window.getChildCount());

        // The intent's target is resolved through the package manager rather than read from its
        // component. This works whether the route names the class or not.
        row(list, page.getString(R.string.about_npy)).performClick();
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), resolved(app, about));
        // The about screen lists 6 rows and the debug screen 12. rowsOf counts adapter items, not
        // laid-out views.
        assertEquals(6, rowsOf(Robolectric.buildActivity(AboutActivity.class, about).setup().get()));
        row(list, page.getString(R.string.setting_version)).performClick();
        Intent debugInfo = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugInfoActivity.class.getName(), resolved(app, debugInfo));
        assertEquals(12, rowsOf(Robolectric.buildActivity(DebugInfoActivity.class, debugInfo).setup().get()));

        assertTrue(AppAccountDelegate.INSTANCE.isLogin());
        // The log out row is the adapter's last item. rowAt scrolls it into view and lays it out
        // before the click.
        rowAt(list, list.getAdapter().getItemCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        // The account SDK's double records its calls as strings, and "logout:user_logout" is the
        // one that log out must make.
        assertTrue(BDAccountDelegate.instance().calls.contains("logout:user_logout"));
        // The account service ended its session with the SDK's.
        assertFalse(AppAccountDelegate.INSTANCE.isLogin());
        assertTrue(page.isFinishing());
        // The home starts again, kept to one instance (single task) by the manifest.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The launch mode comes from the manifest entry that the home intent resolves to.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().resolveActivity(home, 0).activityInfo.launchMode);
    }

    /**
     * The home screen of a signed-in student preloads the coming classes' courseware (under the
     * external files' Cocos folder); the cache row shows what the caches weigh, the courseware's
     * among them; clearing empties them and shows the size left.
     */
    @Test
    public void homesPreloadFillsTheCacheRowAndClearingEmptiesIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // User 3 is saved with its last flag false. Only MainActivity is set up: the preload
        // starts there, with no settings screen open yet.
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        File cocos = app.getExternalFilesDir("Cocos");
        // Polls up to 300 rounds for courseware 7005's index.html under the Cocos folder. The file
        // is asserted afterwards, so a preload that never finishes fails here.
        for (int i = 0; i < 300 && !new File(cocos, "localhost/local/classroom/courseware/7005/index.html").exists(); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(new File(cocos, "localhost/local/classroom/courseware/7005/index.html").exists());
        SettingApiDelegate.INSTANCE.launchSetting(app);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        String title = page.getString(R.string.setting_clear_cache);
        // The cache row's size is filled in after the screen opens. Polls until the row's text
        // contains "KB", which shows the preloaded courseware is counted.
        for (int i = 0; i < 100 && !ViewTexts.texts(row(list, title)).contains("KB"); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(ViewTexts.texts(row(list, title)), ViewTexts.texts(row(list, title)).contains("KB"));

        // Clicking the row clears the caches. The row must then show "0B", and the courseware file
        // must be gone from disk.
        row(list, title).performClick();
        for (int i = 0; i < 100 && !ViewTexts.hasText(row(list, title), "0B"); i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(ViewTexts.texts(row(list, title)), ViewTexts.hasText(row(list, title), "0B"));
        assertFalse(new File(cocos, "localhost/local/classroom/courseware/7005/index.html").exists());
    }

    /** The rows a screen's list builds. */
    private static int rowsOf(android.app.Activity screen) {
        // Idles first, so the screen's list has its items before they are counted.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * A 20 ms real-time pause that rethrows an interrupt as an AssertionError, so callers need not
     * declare InterruptedException.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String resolved(Application app, Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The list row at position, scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        // scrollToPosition only records the target. The explicit 1080×1920 measure and layout make
        // the list bind and place views there. The result is null if no holder exists for the
        // position even then.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The list row that shows text. */
    private static View row(RecyclerView list, String text) {
        // Lays out each position in turn and returns the first row showing the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && ViewTexts.hasText(row, text)) return row;
        }
        // When no row matches, this assertion on null always fails, and its message lists every
        // text in the list. The return after it is never reached by a passing test.
        assertNotNull("no row " + text + " in " + ViewTexts.texts(list), null);
        return null;
    }
}
