package com.bytedance.ug.sdk.share.api.panel;

/** What a panel item stands for: a share channel, or another action of the panel. */
public interface PanelItemType {
}
