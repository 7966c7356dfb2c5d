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
import com.squareup.a.ac;
import com.squareup.a.e;
import com.squareup.a.m;
import com.squareup.a.p;
import com.squareup.a.q;
import com.squareup.a.t;
import com.squareup.a.x;

/**
 * Static helper that turns BdpLoadImageOptions into a request on one shared instance built from
 * the host application context.
 */
public class PicassoLoader {

    /**
     * Volatile so the double-checked locking in getPicasso sees a fully built instance.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private static volatile t picasso;
    /**
     * This runs at class load, so BdpContextService must be available before PicassoLoader is
     * first touched.
     */
    private static m downloader = new m(BdpManager.getInst().getService(BdpContextService.class).getHostApplication());


    private static t getPicasso() {
        // The unlocked check skips the lock once the instance exists. The second check stops two
        // threads from both building it.
        if (picasso == null) {
            synchronized (PicassoLoader.class) {
                if (picasso == null) {
                    picasso =  new t.a_2(BdpManager.getInst().getService(BdpContextService.class).getHostApplication())
                            .a(downloader).a();
                }
            }
        }
        return picasso;
    }

    public static void load(Context context, BdpLoadImageOptions imageOptions) {
        if (imageOptions == null) {
            return;
        }
        // Sources are checked in order url, file, drawableResId, uri. Only the first one set is
        // used.
        x requestCreator = null;
        if (imageOptions.url != null) {
            requestCreator = getPicasso().a(imageOptions.url);
        } else if (imageOptions.file != null) {
            requestCreator = getPicasso().a(imageOptions.file);
        } else if (imageOptions.drawableResId != 0) {
            requestCreator = getPicasso().a(imageOptions.drawableResId);
        } else if (imageOptions.uri != null) {
            requestCreator = getPicasso().a(imageOptions.uri);
        }
        // Options with no source are a caller error and throw rather than returning silently.
        if (requestCreator == null) {
            throw new NullPointerException("requestCreator must not be null");
        }
        // Both dimensions must be positive; if only one is, no size is applied.
        if (imageOptions.targetHeight > 0 && imageOptions.targetWidth > 0) {
            requestCreator.a(imageOptions.targetWidth, imageOptions.targetHeight);
        }
        // Scale modes are exclusive: centerInside wins over centerCrop, which wins over fitXY.
        if (imageOptions.isCenterInside) {
            requestCreator.d();
        } else if (imageOptions.isCenterCrop) {
            requestCreator.c();
        } else if (imageOptions.isFitXY) {
            requestCreator.a();
        }

        if (imageOptions.config != null) {
            requestCreator.a(imageOptions.config);
        }
        if (imageOptions.errorResId != 0) {
            requestCreator.b(imageOptions.errorResId);
        }
        if (imageOptions.placeholderResId != 0) {
            requestCreator.a(imageOptions.placeholderResId);
        }
        if (imageOptions.bitmapAngle != 0.0f) {
            requestCreator.a(new RoundCornerTransform(imageOptions.bitmapAngle));
        }
        if (imageOptions.skipMemoryCache) {
            requestCreator.a(p.NO_CACHE, p.NO_STORE);
        }

        if (imageOptions.skipDiskCache) {
            requestCreator.a(q.NO_CACHE, q.NO_STORE);
        }
        // Only an ImageView target starts the load. For any other target the request is built and
        // dropped, and the callback never fires.
        if (imageOptions.targetView instanceof ImageView) {
            requestCreator.a((ImageView) imageOptions.targetView, new ImageLoadCallback(imageOptions.bitmapLoadCallBack));
        }
    }

    /**
     * Forwards results to BdpBitmapLoadCallback. A null callback turns both methods into no-ops.
     */
    static class ImageLoadCallback implements e {

        BdpBitmapLoadCallback callback;

        ImageLoadCallback(BdpBitmapLoadCallback loadCallback) {
            this.callback = loadCallback;
        }

        @Override
        public void a() {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void b() {
            if (callback != null) {
                // The listener always gets a generic "load fail" exception, with no further detail
                // passed on.
                callback.onFail(new Exception("load fail"));
            }
        }
    }

    /**
     * Rounds the corners using angle as the corner radius in pixels, by masking the source bitmap.
     */
    static class RoundCornerTransform implements ac {

        private float angle;

        protected RoundCornerTransform(float angle) {
            this.angle = angle;
        }

        @Override
        public Bitmap a(Bitmap source) {
            float roundPx = this.angle;

            // ARGB_8888 keeps the alpha channel that the transparent corners need.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clear to fully transparent so pixels outside the rounded rect stay empty.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the rounded rect was drawn. The gray fill only
            // supplies coverage and never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
            // The source is recycled here, so callers must not touch it after the transform
            // returns.
            source.recycle();
            return output;
        }

        @Override
        public String a() {
            return "bitmapAngle()";
        }
    }


}
