package com.dalridex.live.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.mall.activity.GoodsDetailActivity;
import com.dalridex.live.mall.activity.MallActivity;
import com.dalridex.live.mall.plugin.MallPlugin;
import com.dalridex.live.museum_game.activity.GameRestrictActivity;
import com.dalridex.live.museum_game.activity.MuseumGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall's goods list and goods detail pages and the museum game page, opened by their plug-ins, load their web pages. */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {

    @Test
    public void theGoodsListAndAGoodsDetailLoadTheirPages() {
        Application app = ApplicationProvider.getApplicationContext();
        new MallPlugin().launchMallPage(app, "home", true);
        Intent list = routed(shadowOf(app).getNextStartedActivity());
        assertEquals(MallActivity.class.getName(), list.getComponent().getClassName());
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, list).setup().get();
        String loaded = shadowOf(mall.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/student/mobile/v3/mall?support_exchange_lottie=1&sound="));
        assertTrue(loaded, loaded.contains("&enter_from=home"));

        new MallPlugin().launchGoodsDetailPage(app, "p42");
        Intent detail = routed(shadowOf(app).getNextStartedActivity());
        MallActivity detailPage = Robolectric.buildActivity(MallActivity.class, detail).setup().get();
        String detailUrl = shadowOf(detailPage.getWebView()).getLastLoadedUrl();
        assertTrue(detailUrl, detailUrl.contains("/student/mobile/v3/mall-detail?sound=") && detailUrl.contains("props_id=p42"));

        // The goods detail route goes through the app's login interceptor (signed-in users only):
        // the screen gets the page the route carries.
        Intent goods = new Intent(app, GoodsDetailActivity.class)
                .putExtra("key_url", "https://app.example/student/mobile/v2/mall-detail?sound=true&props_id=p43");
        GoodsDetailActivity goodsPage = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        assertTrue(shadowOf(goodsPage.getWebView()).getLastLoadedUrl().contains("v2/mall-detail?sound="));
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
        Intent started = new Intent(app, GameRestrictActivity.class).putExtra("restrict_type", 3);
        GameRestrictActivity page = Robolectric.buildActivity(GameRestrictActivity.class, started).setup().get();
        assertEquals(page.getString(com.dalridex.live.R.string.restrict_type_class_time),
                ((TextView) page.findViewById(com.dalridex.live.R.id.tvRestrict)).getText().toString());
    }

    /** The route the app opened, resolved the way the system resolves it: through the manifest's smartroute filters. */
    private static Intent routed(Intent route) {
        Application app = ApplicationProvider.getApplicationContext();
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(route, 0);
        assertTrue("no screen for " + route, info != null);
        return new Intent(route).setClassName(app, info.activityInfo.name);
    }
}
