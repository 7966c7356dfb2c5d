/*
 * Turns an in-memory bitmap into a file URI string that channels can use as an image URL. It takes
 * the application from ShareSdkManager, writes the bitmap into the cache's share-image folder and
 * returns the file's URI.
 */
package com.bytedance.ug.sdk.share.impl.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.ug.sdk.share.helper.image.ImageSaver;
import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

import java.io.File;
import java.io.FileOutputStream;

/** Gives a bitmap a URL: writes it as a PNG to the SDK's share-image folder; null when that fails. */
public class ImageUrlExtractor {
    public String extract(Bitmap bitmap) {
        Application application = ShareSdkManager.getInstance().getApplication();
        if (bitmap == null || application == null) {
            return null;
        }
        // The millisecond timestamp in the name keeps successive extracts apart, unless two land
        // in the same millisecond.
        File file = new File(new File(application.getCacheDir(), ImageSaver.SHARE_IMAGE_DIR),
                "share_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is ignored, so a folder that can't be made shows up as an exception
        // when the stream opens, which the catch below turns into null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect; the stream still closes through
            // try-with-resources when this returns null.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (Exception e) {
            ShareSdkManager.getInstance().log("image extract failed " + e);
            return null;
        }
        return Uri.fromFile(file).toString();
    }
}
