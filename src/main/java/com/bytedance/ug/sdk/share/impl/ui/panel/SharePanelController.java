/*
 * Runs one share panel from showing to sharing. The constructor prepares the share model, asks
 * ShareSdkManager for the panel's items as one row and hands them to the ActionPanel. showDialog
 * shows the panel and may start a share-info fetch. Each item click passes through the panel
 * callbacks and normally ends in PanelItem.onItemClick. A click that comes in while the fetch is
 * running is held back behind a progress view and replayed once the fetch succeeds or fails, so
 * the channel info it uses reflects whatever the fetch returned.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.share.api.callback.ShareActionCallback;
import com.bytedance.ug.sdk.share.api.callback.ShareInfoListener;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.api.panel.PanelItemType;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareEventHelper;
import com.bytedance.ug.sdk.share.impl.event.ShareStatsReporter;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;
import com.bytedance.ug.sdk.share.impl.network.model.ShareInfo;
import com.bytedance.ug.sdk.share.impl.utils.ShareUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the panel rows, wires up the dialog callbacks, fetches share info and routes item clicks.
 * When content or its share content is null, the constructor stops early and the dialog is never
 * set up; showDialog then returns false and dismissDialog does nothing.
 */
public class SharePanelController {
    /**
     * Set by any item click and passed to onPanelDismiss, so that callback can tell a close after
     * a click from a plain close.
     */
    private boolean clicked;
    /**
     * The view of the latest click, kept so a held-back click can be replayed with it.
     */
    private View clickedView;

    protected WeakReference<Activity> activityRef;

    protected com.bytedance.ug.sdk.share.api.entity.ShareContent shareModel;
    protected PanelContent shareContent;

    private ActionPanel dialog;

    /**
     * The latest item clicked while busy. A later click during the same fetch replaces it, so only
     * one click is replayed.
     */
    private PanelItem pendingItem;

    private ActionPanel.Listener dialogCallback;

    /**
     * Filled by the fetch and empty until it completes; while it is empty, applyShareInfo and
     * applyTokenInfo return the content unchanged.
     */
    private List<ShareInfo> shareInfos;

    /**
     * busy is true from the start of the fetch until either result callback. Both flags are
     * volatile so a write made in a fetch callback is visible to the click handler.
     */
    private volatile boolean busy = false;
    private volatile boolean pendingShow = false;

    public SharePanelController(PanelContent content, ActionPanel panel) {
        this.dialog = panel;
        this.shareContent = content;
        if (this.shareContent == null) {
            return;
        }

        this.shareModel = this.shareContent.getShareContent();

        if (this.shareModel == null) {
            return;
        }
        // The panel and resource ids are written onto the model here, so each share content later
        // derived from it in onItemClicked carries them.
        this.shareModel.setPanelId(this.shareContent.getPanelId());
        this.shareModel.setResourceId(this.shareContent.getResourceId());

        ShareUtils.handleShareContent(shareModel);

        // A weak reference, so the controller does not keep the activity alive. If the activity is
        // collected, showDialog returns false and dispatchShare does nothing.
        this.activityRef = new WeakReference<>(content.getActivity());

        this.shareInfos = new ArrayList<>();

        dialogCallback = new ActionPanel.Listener() {
            @Override
            public void onItemClick(View view, boolean isSelected, PanelItem item) {
                // The click time is stored statically and later used in onItemClicked to report
                // how long the share took to start, including any wait for the fetch.
                ShareStatsReporter.clickTime = System.currentTimeMillis();
                if (shareContent.getPanelCallback() != null) {
                    shareContent.getPanelCallback().onPanelClick(item);
                }
                clicked = true;
                clickedView = view;
                // While busy, the click is not handled yet. A progress view is shown and the item
                // is stored for fetchShareInfos to replay, always with isSelected set to true.
                if (busy) {
                    if (dialog != null) {
                        dialog.load();
                    }
                    pendingItem = item;
                    pendingShow = true;
                    return;
                }
                onItemClicked(view, isSelected, item);
            }

            @Override
            public void onDismiss() {
                if (shareContent.getPanelCallback() != null) {
                    shareContent.getPanelCallback().onPanelDismiss(clicked);
                }
            }
        };

        // 获取面板的 channels
        List<PanelItem> shareInfoList = ShareSdkManager.getInstance().getPanelItems(shareContent.getPanelId());

        List<List<PanelItem>> rows = new ArrayList<>();

        // All items go into a single row. resetPanelItem receives the panel and the rows list
        // before setup, so the panel gets whatever the list holds after that call.
        rows.add(shareInfoList);

        if (shareContent.getPanelActionCallback() != null) {
            shareContent.getPanelActionCallback().resetPanelItem(dialog, rows);
        }

        // setup is called last so the panel gets the final rows and the listener built above.
        dialog.setup(content, rows, dialogCallback);
    }

    public void dismissDialog() {
        // Nothing is dismissed when the activity is gone or finishing, and any throwable from
        // dismiss is caught and dropped.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Throwable e) {

                }
            }
        }
    }

    private void onItemClicked(View view, boolean isSelected, PanelItem item) {
        // A null item, such as one from a stale position, is ignored.
        if (item == null) {
            return;
        }
        com.bytedance.ug.sdk.share.api.entity.ShareContent content = shareModel.copy();

        PanelItemType channel = item.getItemType();
        if (channel instanceof ShareChannelType) {
            // Only channel items, whose item type is a ShareChannelType, report the click-to-share
            // duration and have the matching fetched info merged into them.
            ShareStatsReporter.reportDuration(0, System.currentTimeMillis() - ShareStatsReporter.clickTime);
            // 分享渠道
            content.setShareChannelType((ShareChannelType) channel);

            if (shareContent.getPanelActionCallback() != null) {
                shareContent.getPanelActionCallback().onChannelSelected(content);
            }
            // applyShareInfo returns the content unchanged when no fetched entry matches the
            // channel.
            content = applyShareInfo(content);
            if (shareContent.getPanelActionCallback() != null) {
                shareContent.getPanelActionCallback().onShareContentApplied(content);
            }

            ShareActionCallback callback = new ShareActionCallback() {
            };

            // COPY_LINK content is left out of token handling; every other channel type goes
            // through it.
            if (content.getShareChannelType() != ShareChannelType.COPY_LINK) {
                ShareUtils.handleShareContent(content, content.getShareToken());
            }
            // If interceptPanelClick returns true, the callback takes over the share and
            // dispatchShare is not called; the empty ShareActionCallback is what it receives.
            if (shareContent.getPanelCallback() == null
                    || !shareContent.getPanelCallback().interceptPanelClick(item, content, callback)) {
                dispatchShare(item, view, content);
            }

            // The click event is reported whether or not the share was intercepted.
            ShareEventHelper.onChannelClick(content, true);
        } else {
            // 非渠道面板项
            if (shareContent.getPanelActionCallback() != null) {
                shareContent.getPanelActionCallback().onChannelSelected(content);
            }

            if (content.getShareChannelType() != ShareChannelType.COPY_LINK) {
                ShareUtils.handleShareContent(content, content.getShareToken());
            }

            // Other items get only token info, taken from the first fetched entry whose channel is
            // one of the four types checked in applyTokenInfo.
            content = applyTokenInfo(content);

            ShareActionCallback callback = new ShareActionCallback() {
            };
            if (shareContent.getPanelCallback() == null
                    || !shareContent.getPanelCallback().interceptPanelClick(item, content, callback)) {
                dispatchShare(item, view, content);
            }

            ShareSdkManager.getInstance().onItemShared();

            ShareEventHelper.onChannelClick(content, false, item.getTextStr());
        }

        // isSelected is true for every click coming from ActionAdapter and for every replayed
        // click, so the panel closes after the share starts.
        if (isSelected) {
            dismissDialog();
        }
    }

    protected void dispatchShare(PanelItem item, View view, com.bytedance.ug.sdk.share.api.entity.ShareContent content) {
        // If the activity has been collected, the share is dropped without any notice.
        Context context = activityRef.get();
        if (context != null) {
            item.onItemClick(context, view, content);
        }
    }

    /**
     * Returns false without showing anything when the activity is gone or finishing, or when
     * there was no content to set up. The share-info fetch starts only after the panel is shown.
     */
    public boolean showDialog() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null && !activity.isFinishing()) {
            if (dialog != null) {
                dialog.show();
            }

            if (shareContent.getPanelCallback() != null) {
                shareContent.getPanelCallback().onPanelShow();
            }
        } else {
            return false;
        }

        // 拉取分享信息
        if (ShareManager.getInstance().isFetchShareInfoEnabled() && !shareContent.isSkipFetchShareInfo()) {
            // Without this fetch, busy stays false, so clicks are handled at once and shareInfos
            // stays empty.
            fetchShareInfos();
        }
        ShareEventHelper.onPanelShow(shareModel);
        return true;
    }

    private void fetchShareInfos() {
        // busy is set before the request starts, so a click during the request is held back rather
        // than handled without the info.
        busy = true;
        ShareSdkManager.getInstance().fetchShareInfo(shareContent.getPanelId(), shareContent.getResourceId(), shareModel.getShareToken(), shareModel, shareContent.getRequestData(), new ShareInfoListener() {
            @Override
            public void onSuccess(List<ShareInfo> list) {
                busy = false;
                if (list != null) {
                    for (ShareInfo shareInfo : list) {
                        if (shareInfo != null) {
                            shareInfos.add(shareInfo);
                        }
                    }
                }

                // The replay runs after the entries are stored so applyShareInfo can see them.
                // release first hides the progress view that load showed, and pendingShow is
                // cleared only after the replay.
                if (pendingShow) {
                    if (dialog != null) {
                        dialog.release();
                    }
                    onItemClicked(clickedView, true, pendingItem);
                    pendingShow = false;
                }
            }

            @Override
            public void onFailed() {
                busy = false;
                // On failure, the held-back click is replayed in the same way, with shareInfos
                // holding no entries from this fetch.
                if (pendingShow) {
                    if (dialog != null) {
                        dialog.release();
                    }
                    onItemClicked(clickedView, true, pendingItem);
                    pendingShow = false;
                }
            }
        });
    }

    /**
     * Merges in the first fetched entry whose channel parses to the content's channel, skipping
     * entries that do not parse. For example, with entries for types A and B and content for B,
     * only B's entry is applied. Returns null when the content or its channel is null.
     */
    protected com.bytedance.ug.sdk.share.api.entity.ShareContent applyShareInfo(
            com.bytedance.ug.sdk.share.api.entity.ShareContent content) {
        if (content == null) {
            return null;
        }

        ShareChannelType channel = content.getShareChannelType();

        if (channel == null) {
            return null;
        }

        for (ShareInfo shareInfo : shareInfos) {
            ShareChannelType infoChannel = ShareChannelType.parse(shareInfo.getChannel());
            if (infoChannel == null) {
                continue;
            }
            if (infoChannel == channel) {
                content = ShareInfo.applyToShareModel(shareInfo, content);
                break;
            }
        }

        return content;
    }

    /**
     * 筛选 WX、QQ 通道，将其 token 信息注入分享内容
     */
    private com.bytedance.ug.sdk.share.api.entity.ShareContent applyTokenInfo(com.bytedance.ug.sdk.share.api.entity.ShareContent content) {
        if (content == null) {
            return null;
        }

        // Only the first matching entry is used, in the order the fetch returned them.
        for (ShareInfo shareInfo : shareInfos) {
            ShareChannelType channel = ShareChannelType.parse(shareInfo.getChannel());

            if (channel == ShareChannelType.WX || channel == ShareChannelType.WX_TIMELINE
                    || channel == ShareChannelType.QQ || channel == ShareChannelType.QZONE) {
                content = ShareInfo.applyTokenToShareModel(shareInfo, content);
                break;
            }
        }

        return content;
    }
}
