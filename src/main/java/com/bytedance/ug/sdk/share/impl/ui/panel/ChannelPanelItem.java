/*
 * Wraps one share channel type as a panel item. Its label and icon are looked up by type in
 * ShareChannelUtils, and it gives no remote icon and no text resource. A click stamps the type
 * onto the content and hands it to ShareSdkManager to share.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** The panel entry of one share channel: a tap shares the content there. */
public class ChannelPanelItem implements PanelItem {
    private final ShareChannelType type;

    public ChannelPanelItem(ShareChannelType type) {
        this.type = type;
    }

    @Override
    public ShareChannelType getItemType() {
        return type;
    }

    @Override
    public String getTextStr() {
        return ShareChannelUtils.getChannelName(type);
    }

    @Override
    public int getIconId() {
        return ShareChannelUtils.getChannelIcon(type);
    }

    /**
     * Null means no remote icon, so the item offers only the resource icon from getIconId.
     */
    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * 0 names no string resource; the label comes only from getTextStr.
     */
    @Override
    public int getTextId() {
        return 0;
    }

    /**
     * Empty, so the item leaves the panel's bound views as they are.
     */
    @Override
    public void setItemView(View itemView, ImageView icon, TextView title) {
    }

    @Override
    public void onItemClick(Context context, View view, ShareContent content) {
        // The content is changed in place, so the channel type stays on the caller's object after
        // the share.
        content.setShareChannelType(type);
        ShareSdkManager.getInstance().shareContent(context, content);
    }
}
