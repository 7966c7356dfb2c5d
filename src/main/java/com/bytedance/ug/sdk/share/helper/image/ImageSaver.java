package com.bytedance.ug.sdk.share.helper.image;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

import java.io.OutputStream;

/** Saves the content's bitmap to the device's picture album. */
public class ImageSaver {
    public interface SaveCallback {
        void onResult(boolean success);
    }

    public static boolean save(Activity activity, ShareContent content, SaveCallback callback) {
        boolean saved = false;
        if (activity != null && content.getBitmap() != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, content.getTitle());
                values.put(MediaStore.Images.Media.DESCRIPTION, content.getText());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                        saved = out != null && content.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            } catch (Exception e) {
                ShareSdkManager.getInstance().log("save image failed " + e);
            }
        }
        callback.onResult(saved);
        return saved;
    }
}
