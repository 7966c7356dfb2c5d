package com.dalridex.live.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.bytedance.ug.sdk.share.ShareSdk;
import com.bytedance.ug.sdk.share.api.entity.ContentType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A share that names no channel opens the app's share panel with its channels; WeChat takes the page. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void aShareWithoutChannelOpensThePanelAndItsWeChatButtonSharesThePage() {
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
        assertTrue(ShareSdk.share(new PanelContent.Builder(activity).setPanelId("report").setShareContent(content).build()));
        ShadowLooper.idleMainLooper();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals("分享成绩单", ((TextView) panel.findViewById(R.id.txtDialogTitle)).getText().toString());
        assertTrue(panel.findViewById(R.id.ivWxTimeLine).isShown());
        assertTrue(panel.findViewById(R.id.ivSaveLocal).isShown());

        panel.findViewById(R.id.ivWx).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, WXAPIFactory.sentRequests.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("https://example.invalid/report", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertFalse(panel.isShowing());
    }
}
