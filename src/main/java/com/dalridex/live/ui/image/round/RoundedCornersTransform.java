/*
 * A Glide bitmap transformation that center-crops an image to the requested size, then clips it to
 * a rectangle with a separate radius per corner. transform does the crop and hands the cropped
 * bitmap to roundBitmap, which paints it through a shader onto a pool-supplied or new ARGB_8888
 * bitmap along a rounded path. Both methods first defer to PatchProxy and return its result when
 * isSupported is set.
 */
package com.dalridex.live.ui.image.round;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public static ChangeQuickRedirect changeQuickRedirect;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private static float defaultRadius;
    private float topLeftRadius;
    private float topRightRadius;

    /**
     * Writes nothing into the digest, so the four radii do not enter the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    /**
     * Arguments run clockwise from the top-left corner; each radius serves as both the x and y
     * radius of its corner, giving circular arcs.
     */
    public RoundedCornersTransform(float topLeftRadius2, float topRightRadius2, float bottomRightRadius2, float bottomLeftRadius2) {
        this.topLeftRadius = topLeftRadius2;
        this.topRightRadius = topRightRadius2;
        this.bottomRightRadius = bottomRightRadius2;
        this.bottomLeftRadius = bottomLeftRadius2;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pool, bitmap, Integer.valueOf(outWidth), Integer.valueOf(outHeight)}, this, changeQuickRedirect, false, 24385);
        return proxy.isSupported ? (Bitmap) proxy.result : roundBitmap(pool, TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight));
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pool, bitmap}, this, changeQuickRedirect, false, 24386);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (bitmap == null) {
            return null;
        }
        // A reused or new bitmap of the cropped size; areas outside the path are never drawn, so
        // the corners keep the target's prior pixels, which are transparent for a bitmap made by
        // createBitmap.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        // Example: radii 16, 16, 0, 0 round only the top two corners of this full-bitmap
        // rectangle.
        RectF rectF = new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        Path path = new Path();
        // x/y radius pairs, clockwise from the top-left corner
        float[] radius2 = new float[8];
        radius2[0] = this.topLeftRadius;
        radius2[1] = this.topLeftRadius;
        radius2[2] = this.topRightRadius;
        radius2[3] = this.topRightRadius;
        radius2[4] = this.bottomRightRadius;
        radius2[5] = this.bottomRightRadius;
        radius2[6] = this.bottomLeftRadius;
        radius2[7] = this.bottomLeftRadius;
        path.addRoundRect(rectF, radius2, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }
}
