package com.bytedance.ug.sdk.share.api.panel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;

/** One entry of a share panel: the channel it stands for and what a tap on it does. */
public interface PanelItem {
    ShareChannelType getItemType();

    String getTextStr();

    /** The icon's drawable, or 0 to load getIconUrl instead. */
    int getIconId();

    String getIconUrl();

    /** The title's string resource, or 0 to show getTextStr. */
    int getTextId();

    /** The panel's views of this item, after the defaults are set, for the item to adjust. */
    void setItemView(View itemView, ImageView icon, TextView title);

    void onItemClick(Context context, View view, ShareContent content);
}
