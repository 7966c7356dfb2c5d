package com.bytedance.ug.sdk.share.api.panel;

import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;

/** One entry of a share panel: the channel it stands for and what a tap on it does. */
public interface PanelItem {
    ShareChannelType getItemType();

    String getTextStr();

    void onItemClick(Context context, View view, ShareContent content);
}
