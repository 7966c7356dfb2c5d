/*
 * Holds one PanelContent and returns it unchanged from getShareContent.
 */
package com.bytedance.ug.sdk.share.content.holder;

import com.bytedance.ug.sdk.share.api.panel.PanelContent;

public class ShareContentHolder {
    private PanelContent shareContent;

    public PanelContent getShareContent() {
        return this.shareContent;
    }
}
