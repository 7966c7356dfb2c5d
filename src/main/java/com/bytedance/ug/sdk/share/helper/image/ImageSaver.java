package com.bytedance.ug.sdk.share.helper.image;

import android.app.Activity;
import android.provider.MediaStore;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** Saves the content's bitmap to the device's picture album. */
public class ImageSaver {
    public interface SaveCallback {
        void onResult(boolean success);
    }

    public static boolean save(Activity activity, ShareContent content, SaveCallback callback) {
        boolean saved = false;
        if (activity != null && content.getBitmap() != null) {
            try {
                saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), content.getBitmap(),
                        content.getTitle(), content.getText()) != null;
            } catch (Exception e) {
                ShareSdkManager.getInstance().log("save image failed " + e);
            }
        }
        callback.onResult(saved);
        return saved;
    }
}
