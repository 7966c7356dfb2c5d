/*
 * Adds horizontal gaps to a row of channel items: edgeSpacing before the first item and after the
 * last, and spacing after each other item. The position comes from the ChannelViewHolder tag on
 * the view, so a view without that tag gets no offsets.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int edgeSpacing;

    public SpacingDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object tag = view.getTag();
        if (!(tag instanceof ChannelViewHolder)) {
            return;
        }
        int position = ((ChannelViewHolder) tag).getPosition();

        //第一位设置左边间隔,并处理右边间隔
        if (position == 0) {
            outRect.left = edgeSpacing;
        }

        // Example: three items with spacing 37 and edgeSpacing 32 give 32, A, 37, B, 37, C, 32. A
        // single item gets edgeSpacing on both sides.
        if (position != state.getItemCount() - 1) {
            outRect.right = spacing;
        } else {
            outRect.right = edgeSpacing;
        }
    }
}
