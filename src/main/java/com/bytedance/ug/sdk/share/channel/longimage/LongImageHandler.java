/*
 * Panel controller for the long-image flow that changes how a tapped panel item is shared.
 * Image-share items get the content as it is. Any other item first has the bitmap turned into an
 * image URL, and the content is switched to the image content and display type before the item
 * handles it.
 */
package com.bytedance.ug.sdk.share.channel.longimage;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ug.sdk.share.api.entity.ContentType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.api.panel.PanelContent;
import com.bytedance.ug.sdk.share.api.panel.PanelItem;
import com.bytedance.ug.sdk.share.helper.image.ImageSaver;
import com.bytedance.ug.sdk.share.impl.image.ImageUrlExtractor;
import com.bytedance.ug.sdk.share.impl.ui.panel.ActionPanel;
import com.bytedance.ug.sdk.share.impl.ui.panel.SharePanelController;

public class LongImageHandler extends SharePanelController {
    public LongImageHandler(PanelContent panelContent, ActionPanel actionPanel) {
        super(panelContent, actionPanel);
    }

    @Override
    protected void dispatchShare(PanelItem shareItem, View view, ShareContent shareContent) {
        // If the hosting activity has already been released, the tap does nothing.
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        // Image-share items receive the content unchanged. For other items, content without a
        // bitmap is ignored.
        if (shareContent.getShareChannelType() == ShareChannelType.IMAGE_SHARE) {
            shareItem.onItemClick(activity, view, shareContent);
        } else if (shareContent.getBitmap() == null) {
        } else {
            ImageSaver.prepare(shareContent);
            // The bitmap is turned into a string that becomes the content's image URL. If it comes
            // back empty, the tap is dropped without calling the item.
            String extract = new ImageUrlExtractor().extract(shareContent.getBitmap());
            if (TextUtils.isEmpty(extract)) {
                return;
            }
            shareContent.setImageUrl(extract);
            // Content and display types are both set to IMAGE, so the item shares the long image
            // as an ordinary image.
            shareContent.setContentType(ContentType.IMAGE);
            shareContent.setDisplayType(ContentType.IMAGE);
            shareItem.onItemClick(activity, view, shareContent);
        }
    }
}
