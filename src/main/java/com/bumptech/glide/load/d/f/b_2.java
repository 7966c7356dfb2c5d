/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource during transcoding, using the
 * Resources supplied at construction. The drawable resource itself comes from
 * LazyBitmapDrawableResource.obtain.
 */
package com.bumptech.glide.load.d.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class b_2 implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources a;

  public b_2(Resources resources) {
    // A null Resources fails here rather than later, so transcode can pass the field on without
    // checking it.
    this.a = Preconditions.checkNotNull(resources);
  }

  @Override
  public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
    return LazyBitmapDrawableResource.obtain(a, toTranscode);
  }

}
