/*
 * Holds the icon and title views of one panel item, found once by id; the item layout must contain
 * both ids.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.share_ui.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.text);
    }
}
