/*
 * Makes every request builder a GlideRequestBuilder and keeps default options as
 * GlideRequestOptions. as is where builders are created; asBitmap, asGif, asDrawable and the load
 * overloads cast what the superclass returns, assuming it built that through as.
 */
package com.ss.android.ex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 统一收口使用 Glide, 引入 Ex 相关声明
 */
@SuppressWarnings("unchecked")
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            com.bumptech.glide.Glide glide, Lifecycle requestTracker,
            RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    /**
     * Each builder gets this manager, its glide and context, and the requested resource class as
     * its transcode type.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * The cast assumes super returns this manager.
     */
    @Override
    public synchronized GlideRequestManager setDefaultRequestOptions(RequestOptions toSet) {
        return (GlideRequestManager) super.setDefaultRequestOptions(toSet);
    }

    /**
     * A plain RequestOptions is copied onto a fresh GlideRequestOptions, so a centerCrop set on it
     * is kept while the stored object has the subclass type; an instance already of that type is
     * stored as given.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().applyTyped(toSet));
        }
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(
            Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }
}
