package com.dalridex.live.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ug.sdk.share.ShareSdk;
import com.bytedance.ug.sdk.share.api.entity.ContentType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;
import com.bytedance.ug.sdk.share.impl.ui.panel.ChannelPanelItem;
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

    @Test
    public void theSdksActionPanelListsItsChannelsByNameAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        List<List<PanelItem>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(List.of(new ChannelPanelItem(ShareChannelType.WX),
                new ChannelPanelItem(ShareChannelType.IMAGE_SHARE))));
        ActionDialog panel = new ActionDialog(activity);
        panel.setup(new PanelContent.Builder(activity).setShareContent(new ShareContent.Builder().build())
                .setCancelText("Not now").build(), rows, new ActionPanel.Listener() {
            public void onItemClick(View view, boolean isSelected, PanelItem item) {
                heard.add(item.getItemType() + " " + isSelected);
            }

            public void onDismiss() {
                heard.add("dismiss");
            }
        });
        panel.show();
        ShadowLooper.idleMainLooper();

        RecyclerView row = (RecyclerView) ((ViewGroup) panel.findViewById(R.id.panel_rows)).getChildAt(0);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, 400);
        assertEquals(2, row.getChildCount());
        // Names come from the channel providers the SDK registered when the app started.
        assertEquals(activity.getString(R.string.share_sdk_action_weixin_share),
                ((TextView) row.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.share_sdk_action_save_image),
                ((TextView) row.getChildAt(1).findViewById(R.id.text)).getText().toString());

        row.getChildAt(1).performClick();
        TextView cancel = panel.findViewById(R.id.cancel_btn);
        assertEquals("Not now", cancel.getText().toString());
        cancel.performClick();
        assertFalse(panel.isShowing());
        assertEquals(List.of("IMAGE_SHARE true", "dismiss"), heard);
    }
}
