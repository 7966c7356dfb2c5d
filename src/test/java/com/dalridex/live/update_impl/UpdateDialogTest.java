package com.dalridex.live.update_impl;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.impl.HttpCheckTask;
import com.bytedance.app_updater.model.UpdateRequest;
import com.dalridex.live.update.impl.R;
import com.dalridex.live.update_impl.handler.UpdateErrorListener;
import com.dalridex.live.update_impl.handler.UpdateResultHandler;
import com.dalridex.live.update_impl.handler.UpdateStatusListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's update check as UpdateServiceImpl puts it together (its parser, filter, result handler
 * and dialog factory), against a check server on this machine: a newer version opens the update
 * dialog with its what's-new text and can be put off, a forced one cannot, and a check by hand
 * without a newer version says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private HttpServer server;
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/check_version/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Dialog check(Activity host, int tipVersion, int force) throws Exception {
        answer = "{\"data\":{\"tip_version_code\":" + tipVersion + ",\"tip_version_name\":\"9.9.9\","
                + "\"download_url\":\"http://localhost/app.apk\",\"whats_new\":\"Faster lessons\",\"force_update\":" + force + "}}";
        new AppUpdater.Builder(host)
                .setRequest(new UpdateRequest()
                        .setUrl("http://localhost:" + server.getAddress().getPort() + "/check_version/v6/")
                        .setParams(new HashMap<>()))
                .setCheckTaskClass(HttpCheckTask.class)
                .setUpdateListener(new UpdateResultHandler(true, host))
                .setInfoProvider(new UpdateServiceImpl.UpdateInfoParser(true))
                .setUpdateFilter(new UpdateErrorListener())
                .setDialogFactory(new UpdateStatusListener())
                .build()
                .start();
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Dialog now = ShadowDialog.getLatestDialog();
            if (now != null && now != before) return now;
            if (ShadowToast.getLatestToast() != null) return null;
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBePutOffUnlessForced() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog offer = check(host, 99999, 0);
        assertTrue(offer.isShowing());
        assertEquals("Faster lessons", ((TextView) offer.findViewById(R.id.txtUpdateContent)).getText().toString());
        offer.findViewById(R.id.txtUpdateLater).performClick();
        assertFalse(offer.isShowing());

        Dialog forced = check(host, 99999, 1);
        assertEquals(View.GONE, forced.findViewById(R.id.txtUpdateLater).getVisibility());
        forced.dismiss();
        assertTrue(forced.isShowing());
    }

    @Test
    public void aCheckByHandWithoutANewerVersionSaysSo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(check(host, 0, 0));
        assertEquals(host.getString(R.string.update_no_update), ShadowToast.getTextOfLatestToast());
    }
}
