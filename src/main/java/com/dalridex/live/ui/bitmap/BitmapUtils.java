/*
 * Decodes bitmaps from a byte array, an asset path, a content Uri, a resource id or a file path,
 * and also scales, blurs and Base64-decodes them. loadBitmap and the other decode paths go through
 * decodeBitmap, which may run a bounds-only pass to pick a sample size before the real decode,
 * then hands each attempt to decodeWithOptions to choose the source. If the first ARGB_8888
 * attempt throws, it retries once in RGB_565 with the same sample size and returns null if that
 * also fails. scaleAndBlurBitmap chains scaleBitmap into a RenderScript blur that writes into a
 * new ARGB_8888 bitmap.
 */
package com.dalridex.live.ui.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    private static DisplayMetrics displayMetrics;

    public static Bitmap loadBitmap(Context context, String imagePath) {
        // Only the asset path is used, with no density override and a zero target size, so the
        // asset is decoded at full size with no sampling.
        return decodeBitmap(context, 0, imagePath, null, null, true, 0f, 0, 0);
    }

    private static Bitmap decodeBitmap(Context context, int resid,
            String imagePath, byte[] data, Uri uri, boolean isAsset, float density, int width,
            int height) {
        // Decode bitmap with inSampleSize set
        Bitmap bmp = null;
        // Width and height both zero means "no target size": createSample is then true and the
        // bounds pass and inSampleSize are skipped.
        boolean createSample = false;
        if (width == 0 && height == 0) {
            createSample = true;
        }
        if (width < 0 || height < 0) {
            return bmp;
        }

        int mMaxBitmapSize = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inDensity is the scale factor times the baseline density of 160, so a density of 2
            // gives 320; left unset, the decoder's default density applies.
            if (density != 0f) { // 设置了缩放比才自定义density
                options.inDensity = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            }
            if (!createSample) {
                // The first pass only reads the image dimensions into outWidth and outHeight; no
                // pixels are allocated.
                options.inJustDecodeBounds = true;
                decodeWithOptions(context, options, data, imagePath, uri, isAsset, resid);
                int originWidth = options.outWidth;
                int originHeight = options.outHeight;
                // A fresh Options object is needed because the bounds-only flag and the density
                // set above must not carry into the real decode.
                options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The larger ratio, truncated to an int, becomes the sample size: a 4000x3000
                // image with a 1000x1000 target gives max(4.0, 3.0) = 4, so the result is about
                // 1000x750.
                if (originWidth > width || originHeight > height) {
                    // Use the larger of the width and height ratios as inSampleSize
                    options.inSampleSize = (int) Math
                            .max((float) originWidth / width, (float) originHeight / height);
                    // The sample size is saved so the RGB_565 retry decodes at the same reduced
                    // size.
                    mMaxBitmapSize = options.inSampleSize;
                }
            }
            bmp = decodeWithOptions(context, options, data, imagePath, uri, isAsset, resid);
        } catch (IncompatibleClassChangeError icce) {
            // This error is wrapped and rethrown rather than retried, unlike every other
            // Throwable, which leads to the RGB_565 retry.
            throw (IncompatibleClassChangeError) new IncompatibleClassChangeError(
                    "May cause dvmFindCatchBlock crash!").initCause(icce);
        } catch (Throwable t) {
            // Retry decoding with RGB_565
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (density != 0f) {
                    options.inDensity = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
                }
                // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the retry at the
                // cost of alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                if (!createSample && mMaxBitmapSize != 0) {
                    options.inSampleSize = mMaxBitmapSize;
                }
                bmp = decodeWithOptions(context, options, data, imagePath, uri, isAsset, resid);
            } catch (IncompatibleClassChangeError icce) {
                throw (IncompatibleClassChangeError) new IncompatibleClassChangeError(
                        "May cause dvmFindCatchBlock crash!").initCause(icce);
            } catch (Throwable tt) {

            }
        }
        return bmp;
    }

    private static Bitmap decodeWithOptions(Context context, BitmapFactory.Options options,
            byte[] data, String imagePath, Uri uri, boolean isAsset, int resid) throws Exception {
        Bitmap bmp = null;
        // With no usable source (empty data, empty path, null uri, non-positive resid) there is
        // nothing to decode, so null is returned without touching the Context.
        if (((data == null || data.length <= 0) && TextUtils.isEmpty(imagePath) && uri == null
                && resid <= 0)) {
            return null;
        }
        // Sources are checked in a fixed order: non-empty bytes win, then asset or Uri, then a
        // positive resource id, and only then the file path.
        if (data != null && data.length > 0) {
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else if (uri != null || isAsset) {
            InputStream is;
            // When isAsset is true the path is read from assets even if a Uri is also given.
            if (isAsset) {
                if (TextUtils.isEmpty(imagePath)) {
                    return null;
                }
                is = context.getAssets().open(imagePath);
            } else {
                // A content Uri is opened through the ContentResolver; the stream is closed in the
                // finally block even if decoding throws.
                ContentResolver resolver = context.getContentResolver();
                is = resolver.openInputStream(uri);
            }
            try {
                bmp = BitmapFactory.decodeStream(is, null, options);
            } finally {
                is.close();
            }
        } else {
            if (resid > 0) {
                bmp = decodeResource(context.getResources(), resid, options);
            } else {
                bmp = BitmapFactory.decodeFile(imagePath, options);
            }
        }
        return bmp;
    }

    /**
     * Decodes a resource through its raw stream, falling back to a plain stream decode.
     */
    public static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options opts) {
        // Options are applied only on the first attempt; the fallback decodes the same stream with
        // defaults.
        Bitmap bm = null;
        InputStream is = null;
        try {
            final TypedValue value = new TypedValue();
            // Passing a TypedValue lets decodeResourceStream read the resource's density and scale
            // the bitmap for the device.
            try {
                is = res.openRawResource(id, value);
                bm = BitmapFactory.decodeResourceStream(res, value, is, null, opts);
            } catch (Exception e) {
                /*
                 * do nothing. If the exception happened on open, bm will be
                 * null.
                 */
            }
            // A null result is also expected on a bounds-only pass, which is why the check below
            // excludes that case.
            if (bm == null) {
                try {
                    bm = BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    // Ignore
                }
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }

        // Callers that pass options for a full decode get an exception rather than null when both
        // attempts fail.
        if (bm == null && opts != null && !opts.inJustDecodeBounds)
            throw new IllegalArgumentException("Problem decoding into existing bitmap");

        return bm;
    }

    public static Bitmap scaleBitmap(Bitmap src, float scale) {
        // Dimensions are truncated, and the false flag turns off filtering: a 1080x1920 bitmap at
        // scale 0.25 becomes 270x480; a scale that rounds a side to zero makes createScaledBitmap
        // throw.
        return Bitmap.createScaledBitmap(src, (int) (src.getWidth() * scale),
                (int) (src.getHeight() * scale), false);
    }

    public static Bitmap scaleAndBlurBitmap(Context context, Bitmap origin, float scale, float blurRatio, boolean recycleOrigin) {
        // When recycleOrigin is true only the scaled copy is recycled; origin itself is left
        // alone.
        Bitmap scaled = scaleBitmap(origin, scale);
        return blurBitmap(context, scaled, blurRatio, recycleOrigin);
    }

    public static Bitmap blurBitmap(Context context, Bitmap scaled, float radio, boolean recycleOrigin) {
        // The output is a new ARGB_8888 bitmap of the input's size; the input is only read.
        Bitmap bitmap = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, scaled);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap);
        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, so larger values are capped
        // at 25 and zero or negative values become 0.01.
        if(radio > 25) {
            radio = 25;
        }
        else if(radio <= 0){
            radio = 0.01f;
        }
        blurScript.setRadius(radio);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        // copyTo moves the blurred pixels from the output Allocation back into the Java-side
        // bitmap before the context is destroyed.
        allOut.copyTo(bitmap);

        if(recycleOrigin){
            scaled.recycle();
        }
        rs.destroy();

        return bitmap;
    }

    /**
     * Decodes the Base64 payload that follows the comma of a data URI.
     */
    public static Bitmap decodeDataUri(String dataUri) {
        // A limit of 2 splits only at the first comma, so commas inside the payload stay intact;
        // input with no comma throws ArrayIndexOutOfBoundsException at parts[1].
        String[] parts = dataUri.split(",", 2);
        return BitmapUtils.decodeBase64(parts[1]);
    }

    /**
     * Base64 decode to {@link Bitmap}
     */
    public static Bitmap decodeBase64(String base64String) {
        Bitmap bitmap = null;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, which is
            // caught so the method returns null, as it also does when the bytes are not a
            // decodable image.
            byte[] decodedBytes = Base64.decode(base64String, 0);
            bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
