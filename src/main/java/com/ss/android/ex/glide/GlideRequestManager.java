package com.ss.android.ex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e.h;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.manager.m;

/**
 * 统一收口使用 Glide, 引入 Ex 相关声明
 */
@SuppressWarnings("unchecked")
public class GlideRequestManager extends j {

    public GlideRequestManager(
            com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h requestTracker,
            m treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public i a(Class resourceClass) {
        return as(resourceClass);
    }

    /**
     * Returns the typed builder bound to this manager for any resource class; asBitmap, asGif and
     * asDrawable cast their results to this builder type.
     */
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public j b(h toSet) {
        return setRequestOptions(toSet);
    }

    /**
     * Holds this manager's monitor while the options are replaced.
     */
    public synchronized GlideRequestManager setRequestOptions(h toSet) {
        return (GlideRequestManager) super.b(toSet);
    }

    @Override
    protected void a(h toSet) {
        // Options always reach the superclass as GlideRequestOptions: any other option set is
        // first copied onto a new GlideRequestOptions.
        if (toSet instanceof GlideRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new GlideRequestOptions().applyTyped(toSet));
        }
    }

    @Override
    public i h() {
        return asBitmap();
    }

    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.h();
    }

    @Override
    public i i() {
        return asGif();
    }

    public GlideRequestBuilder<com.bumptech.glide.load.d.e.c_2> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.d.e.c_2>) super.i();
    }

    @Override
    public i j() {
        return asDrawable();
    }

    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.j();
    }

    @Override
    public i a(Drawable drawable) {
        return loadDrawable(drawable);
    }

    public GlideRequestBuilder<Drawable> loadDrawable(
            Drawable drawable) {
        // The load overloads are cast to a Drawable builder, so a non-builder result throws
        // ClassCastException here.
        return (GlideRequestBuilder<Drawable>) super.a(drawable);
    }

    @Override
    public i a(String string) {
        return loadString(string);
    }

    public GlideRequestBuilder<Drawable> loadString(String string) {
        return (GlideRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public i a(Integer resourceId) {
        return loadInteger(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadInteger(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }
}
