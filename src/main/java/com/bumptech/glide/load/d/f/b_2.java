package com.bumptech.glide.load.d.f;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.g.j;
import com.bumptech.glide.load.b.v;
import com.bumptech.glide.load.i;

/**
 * Converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class b_2 implements e<Bitmap, BitmapDrawable> {
  private final Resources a;

  public b_2(Resources resources) {
    this.a = j.a(resources);
  }

  @Override
  public v<BitmapDrawable> a(v<Bitmap> toTranscode, i options) {
    // Options are never consulted, so the result depends only on the resources given at
    // construction and the incoming bitmap.
    return com.bumptech.glide.load.d.a.v.a(a, toTranscode);
  }

}
