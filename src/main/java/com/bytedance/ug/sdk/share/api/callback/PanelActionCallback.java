package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;

import java.util.List;

/** Lets the app rearrange a panel's rows and see the content of a chosen channel before it goes. */
public interface PanelActionCallback {
    void resetPanelItem(ActionPanel panel, List<List<PanelItem>> rows);

    void onChannelSelected(ShareContent content);

    void onShareContentApplied(ShareContent content);
}
