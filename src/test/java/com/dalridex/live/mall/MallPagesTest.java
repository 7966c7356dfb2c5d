/*
 * Opens the mall's pages through MallPlugin and checks the URLs their web views load. It drives
 * the mall page's app.lottie bridge call and the result overlay that call shows. It also checks
 * the museum game and restriction screens, built directly from their intents. A plugin launch
 * leaves a route Intent behind; routed resolves it against the manifest's filters and pins the
 * matched activity, so the test can build that screen itself.
 */
package com.dalridex.live.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.mall.activity.GoodsDetailActivity;
import com.dalridex.live.mall.activity.MallActivity;
import com.dalridex.live.mall.plugin.MallPlugin;
import com.dalridex.live.museum_game.activity.GameRestrictActivity;
import com.dalridex.live.museum_game.activity.MuseumGameActivity;

import localbackend.LocalBackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall's goods list and goods detail pages and the museum game page, opened by their plug-ins, load their web pages. */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {
    /**
     * Each test gets the local backend this rule provides.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theGoodsListAndAGoodsDetailLoadTheirPages() {
        Application app = ApplicationProvider.getApplicationContext();
        // The entry point passed here shows up as enter_from=home in the loaded URL.
        new MallPlugin().launchMallPage(app, "home", true);
        Intent list = routed(shadowOf(app).getNextStartedActivity());
        assertEquals(MallActivity.class.getName(), list.getComponent().getClassName());
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, list).setup().get();
        String loaded = shadowOf(mall.getWebView()).getLastLoadedUrl();
        // contains rather than equals lets the URL carry a sound value and any other parameters
        // around the checked parts.
        assertTrue(loaded, loaded.contains("/student/mobile/v3/mall?support_exchange_lottie=1&sound="));
        assertTrue(loaded, loaded.contains("&enter_from=home"));

        // The goods detail route resolves to MallActivity too, which loads mall-detail with
        // props_id taken from the given id.
        new MallPlugin().launchGoodsDetailPage(app, "p42");
        Intent detail = routed(shadowOf(app).getNextStartedActivity());
        MallActivity detailPage = Robolectric.buildActivity(MallActivity.class, detail).setup().get();
        String detailUrl = shadowOf(detailPage.getWebView()).getLastLoadedUrl();
        assertTrue(detailUrl, detailUrl.contains("/student/mobile/v3/mall-detail?sound=") && detailUrl.contains("props_id=p42"));

        // The goods detail route goes through the app's login interceptor (signed-in users only):
        // the screen gets the page the route carries.
        Intent goods = new Intent(app, GoodsDetailActivity.class)
                .putExtra("key_url", "https://app.example/student/mobile/v2/mall-detail?sound=true&props_id=p43");
        // Built directly with key_url, the screen loads the v2 detail page it was handed rather
        // than one built by a plugin.
        GoodsDetailActivity goodsPage = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        assertTrue(shadowOf(goodsPage.getWebView()).getLastLoadedUrl().contains("v2/mall-detail?sound="));
    }

    /**
     * The page's app.lottie for a building bought (no picture sent) is answered and shows the result
     * over the page: 继续兑换 stays in the mall, 去装扮 leaves it (for the museum game).
     */
    @Test
    public void aBuildingExchangeShowsItsResultWhoseButtonsDoWhatTheySay() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new MallPlugin().launchMallPage(app, "home", true);
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, routed(shadowOf(app).getNextStartedActivity())).setup().get();
        // The loop runs the same exchange twice, once per result button: index 0 is txtContinue
        // and index 1 is txtDress.
        int[] buttons = {R.id.txtContinue, R.id.txtDress};
        for (int b = 0; b < buttons.length; b++) {
            Object bridge = shadowOf(mall.getWebView()).getJavascriptInterface("JS2NativeBridge");
            java.lang.reflect.Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
            invoke.setAccessible(true);
            // No picture field is sent; pendantName is the name the tips text must show.
            invoke.invoke(bridge, new JSONObject().put("func", "app.lottie")
                    .put("params", new JSONObject().put("type", "exchange-building-success").put("pendantName", "灯塔")).toString());
            shadowOf(Looper.getMainLooper()).idle();
            // The script the page gets back must contain "code":1, the answer to this app.lottie
            // call.
            assertTrue(shadowOf(mall.getWebView()).getLastEvaluatedJavascript().contains("\"code\":1"));
            // The overlay is attached to the web container, over the page, until a button is
            // pressed.
            assertSame(mall.getWebContainer(), mall.findViewById(R.id.exchangeAnimRoot).getParent());
            assertEquals("你获得了灯塔！", ((TextView) mall.findViewById(R.id.txtTips)).getText().toString());
            mall.findViewById(buttons[b]).performClick();
            // Either button removes the overlay at once, before any finishing.
            assertNull(mall.findViewById(R.id.exchangeAnimRoot));
            // Waits up to 50 × (4b + 1) rounds of 20 ms and stops early once the mall finishes.
            // For b = 0 that is 50 rounds, about 1 s; for b = 1 it is 250 rounds, about 5 s.
            for (int i = 0; i < 50 * (b * 4 + 1) && !mall.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only the second button, txtDress, finishes the mall; for b = 0 the whole wait passes
            // with the page still open.
            assertEquals(b == 1, mall.isFinishing());
        }
    }

    @Test
    public void theMuseumGamePageLoadsItsGame() {
        Application app = ApplicationProvider.getApplicationContext();
        // Routed through the login interceptor: the screen gets the page the route carries.
        Intent started = new Intent(app, MuseumGameActivity.class).putExtra("key_url", "https://game.example/museum?enter_from=store");
        MuseumGameActivity game = Robolectric.buildActivity(MuseumGameActivity.class, started).setup().get();
        assertTrue(shadowOf(game.getWebView()).getLastLoadedUrl().startsWith("https://game.example/museum?enter_from=store"));
    }

    @Test
    public void theRestrictionScreenTellsWhyTheGameIsClosed() {
        Application app = ApplicationProvider.getApplicationContext();
        // restrict_type 3 is expected to show the restrict_type_class_time text.
        Intent started = new Intent(app, GameRestrictActivity.class).putExtra("restrict_type", 3);
        GameRestrictActivity page = Robolectric.buildActivity(GameRestrictActivity.class, started).setup().get();
        assertEquals(page.getString(com.dalridex.live.R.string.restrict_type_class_time),
                ((TextView) page.findViewById(com.dalridex.live.R.id.tvRestrict)).getText().toString());
    }

    /** The route the app opened, resolved the way the system resolves it: through the manifest's smartroute filters. */
    private static Intent routed(Intent route) {
        Application app = ApplicationProvider.getApplicationContext();
        // resolveActivity matches the route's data against the manifest's intent filters; a null
        // result fails with the route in the message.
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(route, 0);
        assertTrue("no screen for " + route, info != null);
        // The copy keeps the route's data and extras and gets the matched class, so getComponent
        // works and buildActivity can use it.
        return new Intent(route).setClassName(app, info.activityInfo.name);
    }
}
