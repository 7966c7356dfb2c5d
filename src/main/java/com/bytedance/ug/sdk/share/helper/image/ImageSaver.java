/*
 * prepare empties and creates the cache folder for share images; save writes the bitmap into the
 * media store as a JPEG and reports the outcome to its callback. A missing application or content
 * makes prepare do nothing, and a missing activity or bitmap makes save report false.
 */
package com.bytedance.ug.sdk.share.helper.image;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

import java.io.File;
import java.io.OutputStream;

/** Saves the content's bitmap to the device's picture album. */
public class ImageSaver {
    public interface SaveCallback {
        void onResult(boolean success);
    }

    /** The cache folder where a share's bitmap is written to be shared by URL. */
    public static final String SHARE_IMAGE_DIR = "share_sdk_images";

    /** Readies the share-image folder for content's picture: made if missing, earlier pictures removed. */
    public static void prepare(ShareContent content) {
        Application application = ShareSdkManager.getInstance().getApplication();
        if (application == null || content == null) {
            return;
        }
        File dir = new File(application.getCacheDir(), SHARE_IMAGE_DIR);
        // listFiles gives null when the folder does not exist yet, e.g. on first use, so nothing
        // is deleted and mkdirs then creates it.
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        dir.mkdirs();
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
                        // True only when a stream was opened and compress wrote the bitmap, at
                        // quality 90 of 100.
                        saved = out != null && content.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                }
            } catch (Exception e) {
                // Any failure while inserting or writing is logged and leaves saved false.
                ShareSdkManager.getInstance().log("save image failed " + e);
            }
        }
        // The callback runs exactly once, before save returns, with the same value that save
        // returns.
        callback.onResult(saved);
        return saved;
    }
}
