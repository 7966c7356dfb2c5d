/*
 * Saves the shared image to the album as a share channel. When the manager enables image loading,
 * this channel loads the image from its URL if needed and saves it through ImageSaver. It then
 * shows a toast and reports the result. When loading is disabled, the request goes to
 * ChannelDispatcher as an image share, and this class reports nothing itself.
 */
package com.bytedance.ug.sdk.share.channel.saveimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.share_image_token.R;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResultReporter;
import com.bytedance.ug.sdk.share.api.model.ShareChannelType;
import com.bytedance.ug.sdk.share.helper.dispatch.ChannelDispatcher;
import com.bytedance.ug.sdk.share.helper.image.ImageSaver;
import com.bytedance.ug.sdk.share.impl.channel.BaseChannel;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.utils.ToastUtils;

public class SaveImageChannel extends BaseChannel {
    public SaveImageChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent shareContent) {
        this.shareContent = shareContent;
        // The choice between the two paths is made on each call, so a change to the manager's flag
        // affects the next share.
        if (ShareManager.getInstance().isImageLoadEnabled()) {
            return shareWithImageLoad(shareContent);
        }
        return ChannelDispatcher.getInstance().share(this.context, ShareChannelType.IMAGE_SHARE, shareContent);
    }

    // Loads the image from its URL first when no bitmap is attached yet.
    private boolean shareWithImageLoad(final ShareContent shareContent) {
        // No bitmap and no URL counts as a failed save at once: a failure toast, a 10002 report
        // and false.
        if (shareContent.getBitmap() == null) {
            if (TextUtils.isEmpty(shareContent.getImageUrl())) {
                onSaveResult(false, shareContent);
                return false;
            }
            // Returns true as soon as the load starts. The save, the toast and the report all
            // follow in the callback.
            ShareManager.getInstance().loadImage(shareContent.getImageUrl(), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    shareContent.setBitmap(bitmap);
                    SaveImageChannel.this.shareBitmap(shareContent);
                }

                @Override
                public void onFailed() {
                    SaveImageChannel.this.onSaveResult(false, shareContent);
                }
            });
            return true;
        }
        return shareBitmap(shareContent);
    }

    private boolean shareBitmap(final ShareContent shareContent) {
        // Returns what ImageSaver.save returns. The final result is delivered separately through
        // the callback.
        return ImageSaver.save(ShareManager.getInstance().getCurrentActivity(), shareContent, new ImageSaver.SaveCallback() {
            @Override
            public void onResult(boolean success) {
                SaveImageChannel.this.onSaveResult(success, shareContent);
            }
        });
    }

    /**
     * The one place a save result is shown and reported. Success reports 10000 and failure 10002.
     */
    private void onSaveResult(boolean success, ShareContent shareContent) {
        if (success) {
            ToastUtils.show(this.context, 8, R.string.share_sdk_had_saved_to_album);
        } else {
            ToastUtils.show(this.context, 9, R.string.share_sdk_image_share_save_failed);
        }
        ShareResultReporter.report(success ? 10000 : 10002, shareContent);
    }
}
