/*
 * Turns BdpLoadImageOptions into Picasso requests. One lazily built Picasso instance, created on
 * the host application with a shared LruCache, serves every call. load picks one image source and
 * applies sizing, scale mode, placeholders, rounded corners and cache policies. It then binds the
 * request to an ImageView, with a callback adapter that forwards the outcome to the caller's
 * BdpBitmapLoadCallback.
 */
package com.bytedance.bdp.service.plug.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpBitmapLoadCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.model.BdpLoadImageOptions;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class PicassoLoader {

    /**
     * Volatile together with the double-checked lock in getPicasso means at most one instance is
     * built, and other threads see it fully constructed.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private static volatile Picasso picasso;
    /**
     * The memory cache is created when the class loads, so the host context service must already
     * be available the first time PicassoLoader is touched.
     */
    private static LruCache downloader = new LruCache(BdpManager.getInst().getService(BdpContextService.class).getHostApplication());


    private static Picasso getPicasso() {
        if (picasso == null) {
            synchronized (PicassoLoader.class) {
                if (picasso == null) {
                    picasso =  new Picasso.Builder(BdpManager.getInst().getService(BdpContextService.class).getHostApplication())
                            .memoryCache(downloader).build();
                }
            }
        }
        return picasso;
    }

    public static void load(Context context, BdpLoadImageOptions imageOptions) {
        if (imageOptions == null) {
            return;
        }
        RequestCreator requestCreator = null;
        // Sources are tried in a fixed order: url, file, drawable resource id, then uri. Only the
        // first one set is used, so a url wins even when a file is also given.
        if (imageOptions.url != null) {
            requestCreator = getPicasso().load(imageOptions.url);
        } else if (imageOptions.file != null) {
            requestCreator = getPicasso().load(imageOptions.file);
        } else if (imageOptions.drawableResId != 0) {
            requestCreator = getPicasso().load(imageOptions.drawableResId);
        } else if (imageOptions.uri != null) {
            requestCreator = getPicasso().load(imageOptions.uri);
        }
        // With no source set, load fails with an exception instead of returning quietly.
        if (requestCreator == null) {
            throw new NullPointerException("requestCreator must not be null");
        }
        // Resize happens only when both sizes are positive; width 200 with height 0 skips it.
        if (imageOptions.targetHeight > 0 && imageOptions.targetWidth > 0) {
            requestCreator.resize(imageOptions.targetWidth, imageOptions.targetHeight);
        }
        // Scale modes are exclusive, and centerInside wins over centerCrop. fit() is used for
        // fitXY only when no resize was applied, because Picasso rejects fit combined with resize.
        if (imageOptions.isCenterInside) {
            requestCreator.centerInside();
        } else if (imageOptions.isCenterCrop) {
            requestCreator.centerCrop();
        } else if (imageOptions.isFitXY && !(imageOptions.targetHeight > 0 && imageOptions.targetWidth > 0)) {
            requestCreator.fit();
        }

        if (imageOptions.config != null) {
            requestCreator.config(imageOptions.config);
        }
        if (imageOptions.errorResId != 0) {
            requestCreator.error(imageOptions.errorResId);
        }
        if (imageOptions.placeholderResId != 0) {
            requestCreator.placeholder(imageOptions.placeholderResId);
        }
        // A nonzero bitmapAngle is used as the corner radius, in pixels, of the rounded-corner
        // transform.
        if (imageOptions.bitmapAngle != 0.0f) {
            requestCreator.transform(new RoundCornerTransform(imageOptions.bitmapAngle));
        }
        if (imageOptions.skipMemoryCache) {
            // NO_CACHE skips reading the memory cache and NO_STORE skips writing to it; the
            // network policy below does the same for the disk cache.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }

        if (imageOptions.skipDiskCache) {
            requestCreator.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        }
        // into() is what starts the request, so a target that is null or not an ImageView fetches
        // nothing and never triggers the callback.
        if (imageOptions.targetView instanceof ImageView) {
            requestCreator.into((ImageView) imageOptions.targetView, new ImageLoadCallback(imageOptions.bitmapLoadCallBack));
        }
    }

    /**
     * Forwards Picasso's outcome to the caller's callback; a null callback is tolerated and the
     * result is dropped.
     */
    static class ImageLoadCallback implements Callback {

        BdpBitmapLoadCallback callback;

        ImageLoadCallback(BdpBitmapLoadCallback loadCallback) {
            this.callback = loadCallback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError() {
            if (callback != null) {
                // Picasso's onError here carries no cause, so a generic exception is passed on.
                callback.onFail(new Exception("load fail"));
            }
        }
    }

    static class RoundCornerTransform implements Transformation {

        private float angle;

        protected RoundCornerTransform(float angle) {
            this.angle = angle;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            float roundPx = this.angle;

            // Paints an opaque rounded rectangle as a mask, then draws the source with SRC_IN so
            // only pixels inside the mask keep their color and the corners stay transparent.
            // ARGB_8888 is used because it can hold that alpha.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
            // Picasso's Transformation contract requires the source to be recycled when a new
            // bitmap is returned.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // The radius is part of the key so that results with different radii are cached
            // separately.
            return "bitmapAngle(" + angle + ")";
        }
    }


}
