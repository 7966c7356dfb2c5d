/*
 * Every event goes through send, which builds the same extra fields from the content, logs the
 * event, and passes it to the monitor when one is configured.
 */
package com.bytedance.ug.sdk.share.impl.event;

import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The share panel's events (shown, channel or other item clicked), to the app's monitor and log. */
public final class ShareEventHelper {
    private ShareEventHelper() {
    }

    public static void onPanelShow(ShareContent content) {
        send("ug_sdk_share_panel_show", content, null);
    }

    public static void onChannelClick(ShareContent content, boolean isChannel) {
        onChannelClick(content, isChannel, null);
    }

    /** itemName names a panel item that is no channel. */
    public static void onChannelClick(ShareContent content, boolean isChannel, String itemName) {
        // Channel clicks and other item clicks are told apart only by the event name; the item
        // name is filled in only when the caller gives one.
        send(isChannel ? "ug_sdk_share_channel_click" : "ug_sdk_share_item_click", content, itemName);
    }

    private static void send(String event, ShareContent content, String itemName) {
        JSONObject extra = new JSONObject();
        try {
            // With no content, or no channel, the matching keys are left out, since JSONObject.put
            // drops a name given null.
            extra.put("panel_id", content == null ? null : content.getPanelId());
            extra.put("channel", content == null || content.getShareChannelType() == null
                    ? null : content.getShareChannelType().getChannelName());
            extra.put("item", itemName);
        } catch (JSONException ignored) {
        }
        ShareSdkManager.getInstance().log(event + " " + extra);
        ShareMonitorConfig monitor = ShareSdkManager.getInstance().getConfig().getMonitorConfig();
        if (monitor != null) {
            // Panel events always carry status 0, unlike result events, which carry the result
            // code.
            monitor.monitorEvent(event, 0, extra);
        }
    }
}
