/*
 * Tests the share panels of the share SDK as the app sets them up. A share through ShareSdk.share
 * with no channel opens the app's panel, whose WeChat button sends the page to a chat. Panels
 * built directly with SharePanelController show the WeChat channel only when its package is
 * installed, and share the tapped channel. A share-info fetch that fails at once still lets a tap
 * share right away. The long-image panel fills the screen, and a request without share content
 * shows nothing. row and titles lay out the panel's first channel list so its children exist, then
 * read their labels in order.
 */
package com.dalridex.live.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ug.sdk.share.ShareSdk;
import com.bytedance.ug.sdk.share.api.config.ShareInitConfig;
import com.bytedance.ug.sdk.share.api.entity.ContentType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.LongImageDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.SharePanelController;
import com.dalridex.live.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A share that names no channel opens the app's share panel with its channels; WeChat takes the page. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void aShareWithoutChannelOpensThePanelAndItsWeChatButtonSharesThePage() {
        // The request record is static, so it is cleared. WeChat is installed before the panel is
        // asked for.
        WXAPIFactory.sentRequests.clear();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareContent content = new ShareContent.Builder()
                .setTitle("report").setText("desc")
                .setTargetUrl("https://example.invalid/report")
                .setContentType(ContentType.H5)
                .build();
        // share returns true when the request is handled. The request names a panel but no
        // channel, so the panel opens.
        assertTrue(ShareSdk.share(new PanelContent.Builder(activity).setPanelId("report").setShareContent(content).build()));
        ShadowLooper.idleMainLooper();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The app's panel has its own title, and shows the timeline and save-to-album buttons.
        assertEquals("分享成绩单", ((TextView) panel.findViewById(R.id.txtDialogTitle)).getText().toString());
        assertTrue(panel.findViewById(R.id.ivWxTimeLine).isShown());
        assertTrue(panel.findViewById(R.id.ivSaveLocal).isShown());

        // The plain WeChat button sends to a chat (session scene) rather than the timeline, with
        // the content's URL, and closes the panel.
        panel.findViewById(R.id.ivWx).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://example.invalid/report", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertFalse(panel.isShowing());
    }

    @Test
    public void theSdksOwnPanelListsTheChannelsTheDeviceCanTakeAndSharesTheTappedOne() {
        WXAPIFactory.sentRequests.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent.Builder().setTitle("report")
                .setTargetUrl("https://example.invalid/r2").setContentType(ContentType.H5).build();
        PanelContent request = new PanelContent.Builder(activity).setPanelId("report").setShareContent(content)
                .setCancelText("Not now").build();

        // Without WeChat its channel is left out of the panel.
        new SharePanelController(request, new ActionDialog(activity)).showDialog();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(activity.getString(R.string.share_sdk_action_save_image)), titles(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // With the package installed, WeChat comes first and saving the image second. The cancel
        // button shows the text set on the request.
        assertTrue(new SharePanelController(request, new ActionDialog(activity)).showDialog());
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("Not now", ((TextView) panel.findViewById(R.id.cancel_btn)).getText().toString());
        assertEquals(List.of(activity.getString(R.string.share_sdk_action_weixin_share),
                activity.getString(R.string.share_sdk_action_save_image)), titles(panel));

        // Child 0 is the WeChat channel, so the tap sends a session request with r2 and closes the
        // panel.
        row(panel).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://example.invalid/r2", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertFalse(panel.isShowing());
    }

    @Test
    public void aTapAfterAShareInfoFetchThatEndedAtOnceSharesRightAway() {
        WXAPIFactory.sentRequests.clear();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app's config is kept so the finally block can restore it, even when an assertion
        // fails.
        ShareInitConfig appConfig = ShareSdkManager.getInstance().getConfig();
        // No share-info service is set up, so the fetch fails before it returns.
        ShareSdk.initWithConfig(RuntimeEnvironment.getApplication(),
                new ShareInitConfig.Builder().setFetchShareInfoEnabled(true).build());
        try {
            ShareContent content = new ShareContent.Builder().setTitle("report")
                    .setTargetUrl("https://example.invalid/r3").setContentType(ContentType.H5).build();
            PanelContent request = new PanelContent.Builder(activity).setPanelId("report").setShareContent(content).build();
            // The panel is still shown. Tapping its first channel sends r3 at once, without
            // waiting on the failed fetch.
            assertTrue(new SharePanelController(request, new ActionDialog(activity)).showDialog());
            ShadowLooper.idleMainLooper();

            row(ShadowDialog.getLatestDialog()).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, WXAPIFactory.sentRequests.size());
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
            assertEquals("https://example.invalid/r3", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        } finally {
            ShareSdk.initWithConfig(RuntimeEnvironment.getApplication(), appConfig);
        }
    }

    @Test
    public void theLongImagePanelShowsTheTopOfTheImageFullScreenAboveTheChannels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareContent content = new ShareContent.Builder().setTitle("report")
                .setImage(Bitmap.createBitmap(100, 5000, Bitmap.Config.ARGB_8888)).setContentType(ContentType.IMAGE).build();
        PanelContent request = new PanelContent.Builder(activity).setPanelId("report").setShareContent(content).build();

        assertTrue(new SharePanelController(request, new LongImageDialog(activity)).showDialog());
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panel.findViewById(R.id.dialog_root).getLayoutParams().height);
        Bitmap shown = ((BitmapDrawable) ((ImageView) panel.findViewById(R.id.long_image_view)).getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(4096, shown.getHeight());
        // Only saving the image is listed as a channel here, with WeChat not installed in this
        // test.
        assertEquals(List.of(activity.getString(R.string.share_sdk_action_save_image)), titles(panel));
    }

    @Test
    public void aPanelRequestWithoutShareContentShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanelContent request = new PanelContent.Builder(activity).setPanelId("report").build();
        SharePanelController controller = new SharePanelController(request, new ActionDialog(activity));

        // Without share content showDialog returns false. dismissDialog is called on a controller
        // whose dialog never showed.
        assertFalse(controller.showDialog());
        controller.dismissDialog();
    }

    private static RecyclerView row(Dialog panel) {
        // The channel list is the first child of panel_rows. It is measured exactly 1080 wide and
        // at most 400 high, then laid out, so the adapter creates its item views.
        RecyclerView row = (RecyclerView) ((ViewGroup) panel.findViewById(R.id.panel_rows)).getChildAt(0);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, 400);
        return row;
    }

    private static List<String> titles(Dialog panel) {
        RecyclerView row = row(panel);
        List<String> titles = new ArrayList<>();
        // Reads the text view of each laid-out child in order. Only channels that fit in the 400
        // px layout are counted.
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }
}
