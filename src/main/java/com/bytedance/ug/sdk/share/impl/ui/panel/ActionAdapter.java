/*
 * Shows one row of panel items in a RecyclerView, filling each item view with an icon and a title
 * and sending its click back through ActionPanel.Listener. The items are copied into the adapter's
 * own list when it is built, so later changes to the caller's list are not seen here. bindItem
 * puts each ChannelViewHolder on its item view as the tag. The shared click listener and
 * SpacingDecoration both read that tag back to find the item's position, so binding and those
 * readers must stay in step.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.share_ui.R;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.network.model.ShareInfo;
import com.bytedance.ug.sdk.share.impl.ui.utils.BaseClickListener;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, never null; getItemCount and getItem read only this list.
     */
    protected List<PanelItem> items = new ArrayList<>();

    protected Context context;

    protected Resources resources;

    protected LayoutInflater inflater;

    protected PanelContent shareContent;

    private ActionPanel.Listener clickCallback;

    protected com.bytedance.ug.sdk.share.api.entity.ShareContent shareModel;

    protected List<ShareInfo> shareInfos;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ChannelViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    public ActionAdapter(Context context, List<PanelItem> items, PanelContent content, ActionPanel.Listener callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resources = this.context.getResources();

        // Null or empty input leaves the list empty, which gives a row with zero items rather than
        // an exception.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        if (shareModel == null) {
            shareModel = new com.bytedance.ug.sdk.share.api.entity.ShareContent.Builder().build();
        }
        // content must not be null, because its share content is read here without a check.
        shareModel = content.getShareContent();

        this.shareContent = content;

        this.shareInfos = new ArrayList<>();
        this.clickCallback = callback;
    }

    /**
     * Every view is inflated from the one layout that getLayoutResId returns, so viewType is
     * ignored. A subclass can override getLayoutResId to change the layout, but the new layout
     * must still contain the icon and text ids that ChannelViewHolder looks up.
     */
    public ChannelViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // 如果 inflate 对应的 view 的 layout_width 是不设固定值的，而是默认填充父容器宽高，则需设置 inflate 的 attachToRoot 参数为 false。

        View view = this.inflater.inflate(getLayoutResId(), parent, false);
        // One listener instance serves all item views. It finds the item through the view's tag
        // rather than a captured position, so a recycled view reports the position it is bound to
        // now.
        view.setOnClickListener(itemClickListener);
        return new ChannelViewHolder(view);
    }

    public int getLayoutResId() {
        return R.layout.share_sdk_detail_more_item;
    }

    public void bindItem(final ChannelViewHolder holder, int position) {
        PanelItem item = getItem(position);
        if (item == null) {
            return;
        }

        // A local drawable id takes priority over a URL. With iconId 0 and a non-empty iconUrl,
        // the bitmap is loaded through ShareManager; with neither, the icon keeps whatever it
        // showed before.
        if (item.getIconId() != 0) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.getIconId()));
        } else if (!TextUtils.isEmpty(item.getIconUrl())) {
            String iconUrl = item.getIconUrl();
            ShareManager.getInstance().loadImage(iconUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    /* 切换到主线程设置图标 */
                    if(bitmap != null && !bitmap.isRecycled()) {
                        // The view is only touched on the main looper. A null or recycled bitmap,
                        // or a failed load, leaves the icon unchanged.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                holder.icon.setImageBitmap(bitmap);
                            }
                        });
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        }

        // Text follows the same rule as the icon: a positive text id first, then textStr; with
        // neither, the title is left as it was.
        if (item.getTextId() > 0) {
            holder.title.setText(item.getTextId());
        } else if (!TextUtils.isEmpty(item.getTextStr())) {
            holder.title.setText(item.getTextStr());
        }

        // Without this tag, itemClickListener ignores clicks on the view and SpacingDecoration
        // adds no offsets to it.
        holder.itemView.setTag(holder);
        // Alpha is set back to fully opaque on every bind, because the view may be recycled from
        // another position.
        holder.itemView.setAlpha(1.0f);

        item.setItemView(holder.itemView, holder.icon, holder.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for any position outside 0 to size-1, such as -1 from a holder that has not
     * been laid out, so callers must handle null.
     */
    protected PanelItem getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    protected BaseClickListener itemClickListener = new BaseClickListener() {
        @Override
        public void doClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof ChannelViewHolder)) {
                return;
            }

            ChannelViewHolder holder = (ChannelViewHolder) tag;

            // If the holder has no layout position yet, getItem returns null and the listener is
            // called with a null item.
            int position = holder.getLayoutPosition();

            PanelItem item = getItem(position);

            if (clickCallback != null) {
                // isSelected is always passed as true here, which makes the controller dismiss the
                // panel after it handles the click.
                clickCallback.onItemClick(v, true, item);
            }
        }
    };
}
