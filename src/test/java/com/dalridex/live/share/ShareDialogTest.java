/*
 * Tests the share dialog that ShareHelper shows on report screens. setUp clears the WeChat
 * double's record of sent requests and builds a plain activity. show opens the dialog with a
 * callback that counts successes, idles the looper and returns the latest dialog. The tests save a
 * bitmap to the album, and check that WeChat buttons send nothing until the WeChat package is
 * installed. A sent share counts as done only after WXEntryActivity receives an OK answer.
 */
package com.dalridex.live.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.dalridex.live.R;
import com.dalridex.live.share.config.ShareDependencyCallback;
import com.dalridex.live.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share panel of the report screens: save to the album, and WeChat through the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private Activity activity;
    /**
     * Counts calls to the success callback. JUnit makes a new instance for each test, so the count
     * starts at 0 every time.
     */
    private final AtomicInteger successes = new AtomicInteger();

    @Before
    public void setUp() {
        // sentRequests is static and outlives a test, so it is cleared before each one.
        WXAPIFactory.sentRequests.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog show(ShareData data) {
        // The success callback is a Kotlin function, so it returns Unit.INSTANCE after counting.
        ShareHelper.INSTANCE.showShareDialog(activity, data, "t", "c", () -> {
            successes.incrementAndGet();
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theShareSdkIsSetUpAtStartAndSavesTheReportPicture() {
        // ShareInitTask ran when the app started: the SDK has the app's callbacks.
        assertTrue(ShareSdkManager.getInstance().getConfig().getDependConfig() instanceof ShareDependencyCallback);

        // An 8×8 bitmap is the picture to save, with an empty URL. Saving must count exactly one
        // success and close the dialog.
        Bitmap report = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Dialog dialog = show(new ShareData(activity, "report", "desc", "", report, ""));
        dialog.findViewById(R.id.ivSaveLocal).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, successes.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatSharesNeedWeChatAndFinishWithItsAnswer() {
        // The data has no bitmap but has a page URL, so the WeChat buttons have a page to share.
        Dialog dialog = show(new ShareData(activity, "report", "desc", "", null, "https://example.invalid/r"));
        // Without WeChat nothing is sent and the dialog stays.
        dialog.findViewById(R.id.ivWx).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(WXAPIFactory.sentRequests.isEmpty());
        assertTrue(dialog.isShowing());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The looper is advanced by one second after the package is installed, before the timeline
        // button is clicked.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        dialog.findViewById(R.id.ivWxTimeLine).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one timeline request carrying the page URL is sent. No success is counted yet,
        // because sending alone does not finish the share.
        assertEquals(1, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://example.invalid/r", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(0, successes.get());

        // WeChat answers through the app's entry screen: the share is done.
        Intent answer = new Intent().putExtra(BaseResp.KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        // Only create is run: an answer intent carrying ERR_OK must, on creation alone, count the
        // success and close the dialog.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        ShadowLooper.idleMainLooper();
        assertEquals(1, successes.get());
        assertFalse(dialog.isShowing());
    }
}
