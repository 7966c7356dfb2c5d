package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;

/** What the app hears of a share panel: shown, an item clicked (and may take it over), closed. */
public interface PanelCallback {
    void onPanelShow();

    void onPanelClick(PanelItem item);

    /** True when the app shares the item itself. */
    boolean interceptPanelClick(PanelItem item, ShareContent content, ShareActionCallback callback);

    void onPanelDismiss(boolean clicked);
}
