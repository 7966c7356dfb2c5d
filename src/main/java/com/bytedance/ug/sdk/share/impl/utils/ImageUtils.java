package com.bytedance.ug.sdk.share.impl.utils;

import android.graphics.Bitmap;

/** Picture helpers of the share panel. */
public final class ImageUtils {
    /** The tallest bitmap a view can still draw as one texture. */
    private static final int MAX_HEIGHT = 4096;

    private ImageUtils() {
    }

    /** The top of a long image, at most MAX_HEIGHT tall; a shorter one is returned as it is. */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap.getHeight() <= MAX_HEIGHT) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), MAX_HEIGHT);
    }
}
