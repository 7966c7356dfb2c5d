package com.bytedance.ug.sdk.share.api.callback;

import android.graphics.Bitmap;

/** Answer of a picture load, on the main thread. */
public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed();
}
