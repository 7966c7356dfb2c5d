/*
 * Shares content as a long image by opening a share panel around its bitmap. If the content
 * already carries a bitmap, the panel opens at once. If it has only an image URL, the image is
 * loaded first and the panel opens on the main thread after the load. Opening the panel needs a
 * ShareContentHolder in the content's extras, whose PanelContent supplies the titles, callbacks
 * and optional action panel. Each attempt to open the panel reports a success or failure flag and
 * the time it took to ShareStatsReporter.
 */
package com.bytedance.ug.sdk.share.channel.longimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareExtra;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.content.holder.ShareContentHolder;
import com.bytedance.ug.sdk.share.impl.channel.BaseChannel;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareStatsReporter;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;
import com.bytedance.ug.sdk.share.impl.utils.ImageCache;

import java.lang.ref.WeakReference;

public class LongImageChannel extends BaseChannel {
    public LongImageChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(final ShareContent shareContent) {
        // Stored before the null check, so a null request also replaces the channel's previous
        // content.
        this.shareContent = shareContent;
        if (shareContent == null) {
            return false;
        }
        // Every path needs a current activity to host the panel. Without one, nothing is shared
        // and false is returned.
        final Activity currentActivity = ShareManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        if (shareContent.getBitmap() != null) {
            // Returns true once the panel has been attempted, whether or not the dialog actually
            // showed. That outcome goes only to the stats report.
            shareLongImage(currentActivity, shareContent);
            return true;
        } else if (!TextUtils.isEmpty(shareContent.getImageUrl())) {
            // The URL path returns true as soon as the load starts. The panel opens, or silently
            // does not, later in the callback.
            ImageCache.put(shareContent);
            // A weak reference, so a slow load does not keep a closed activity alive. If the
            // activity is gone by then, the share is dropped.
            final WeakReference weakReference = new WeakReference(currentActivity);
            ShareManager.getInstance().loadImage(shareContent.getImageUrl(), new ImageLoadCallback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    // The cache is cleared on both load outcomes, so it never outlives the
                    // request.
                    ImageCache.clear();
                    // Posting to the main looper keeps the panel's UI work on the main thread,
                    // whatever thread delivers the bitmap.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap loadedBitmap = bitmap;
                            // A null or recycled bitmap ends the share with no panel and no stats
                            // report.
                            if (loadedBitmap == null || loadedBitmap.isRecycled()) {
                                return;
                            }
                            Activity activity = (Activity) weakReference.get();
                            if (activity == null) {
                                return;
                            }
                            if (shareContent != null) {
                                shareContent.setBitmap(bitmap);
                                LongImageChannel.this.shareLongImage(activity, shareContent);
                            }
                        }
                    });
                }

                @Override
                public void onFailed() {
                    ImageCache.clear();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    // Reports 1 on failure and 0 on success, along with the elapsed time.
    private void shareLongImage(Activity activity, ShareContent shareContent) {
        long currentTimeMillis = System.currentTimeMillis();
        ShareExtra extra = shareContent.getExtra();
        // Anything other than a ShareContentHolder in the extras, or no extras at all, is reported
        // as failure (1).
        if (extra != null && extra.getContentHolder() != null && (extra.getContentHolder() instanceof ShareContentHolder)) {
            PanelContent panelContent = ((ShareContentHolder) extra.getContentHolder()).getShareContent();
            if (panelContent == null) {
                ShareStatsReporter.reportDuration(1, System.currentTimeMillis() - currentTimeMillis);
                return;
            }
            shareContent.setShareChannelType(ShareChannelType.LONG_IMAGE);
            // The new panel uses the current activity and this content, now typed LONG_IMAGE,
            // rather than the original panel's activity.
            PanelContent.Builder shareModelBuilder = new PanelContent.Builder(activity);
            shareModelBuilder.setShareContent(shareContent);
            // An empty title is not copied. Empty subtitle and description fall back to the share
            // content's title and text.
            if (!TextUtils.isEmpty(panelContent.getTitle())) {
                shareModelBuilder.setTitle(panelContent.getTitle());
            }
            if (!TextUtils.isEmpty(panelContent.getSubtitle())) {
                shareModelBuilder.setSubtitle(panelContent.getSubtitle());
            } else {
                shareModelBuilder.setSubtitle(shareContent.getTitle());
            }
            if (!TextUtils.isEmpty(panelContent.getDescription())) {
                shareModelBuilder.setDescription(panelContent.getDescription());
            } else {
                shareModelBuilder.setDescription(shareContent.getText());
            }
            if (panelContent.getPanelActionCallback() != null) {
                shareModelBuilder.setPanelActionCallback(panelContent.getPanelActionCallback());
            }
            if (panelContent.getShareCallback() != null) {
                shareModelBuilder.setShareCallback(panelContent.getShareCallback());
            }
            if (panelContent.getPanelCallback() != null) {
                shareModelBuilder.setPanelCallback(panelContent.getPanelCallback());
            }
            if (panelContent.getActionPanel() != null) {
                shareModelBuilder.setActionPanel(panelContent.getActionPanel());
            }
            PanelContent build = shareModelBuilder.build();
            ActionPanel actionPanel = build.getActionPanel();
            // A panel supplied by the caller is reused and its reporter's status is set. Otherwise
            // the manager builds one, and a null result counts as failure.
            if (actionPanel != null) {
                build.getReporter().setStatus("undefined");
            } else {
                actionPanel = ShareManager.getInstance().createPanel(build.getShareContent(), build.getReporter());
                if (actionPanel == null) {
                    ShareStatsReporter.reportDuration(1, System.currentTimeMillis() - currentTimeMillis);
                    return;
                }
            }
            // Reports 0 when showDialog returns true and 1 otherwise. The duration runs from the
            // start of this method to when showDialog returns.
            ShareStatsReporter.reportDuration(!new LongImageHandler(build, actionPanel).showDialog() ? 1 : 0, System.currentTimeMillis() - currentTimeMillis);
            return;
        }
        ShareStatsReporter.reportDuration(1, System.currentTimeMillis() - currentTimeMillis);
    }
}
