/*
 * Keeps RequestOptions chains typed as GlideRequestOptions. Every override delegates to a Typed
 * twin that calls the superclass method and casts the result back, so code holding this type can
 * chain without casting. The cast assumes the superclass returns this object or a copy of it.
 * GlideRequestManager wraps other options into this class before storing them.
 */
package com.ss.android.ex.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;

/**
 * 统一收口使用 Glide，引入 Ex 相关声明
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * sizeMultiplierTyped calls super, not this override, so the pair never loops; the override's
     * return type is plain RequestOptions, so chains that need the subclass type call the twin.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    public GlideRequestOptions sizeMultiplierTyped(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * The int placeholder routes to placeholderIdTyped, distinct from the Drawable overload's
     * placeholderTyped further down.
     */
    @Override
    public RequestOptions placeholder(int placeholder) {
        return placeholderIdTyped(placeholder);
    }

    public GlideRequestOptions placeholderIdTyped(int placeholder) {
        return (GlideRequestOptions) super.placeholder(placeholder);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return priorityTyped(priority);
    }

    public GlideRequestOptions priorityTyped(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * The strategy object passes through unchanged; the superclass decides what it caches.
     */
    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    public GlideRequestOptions diskCacheStrategyTyped(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return formatTyped(format);
    }

    public GlideRequestOptions formatTyped(com.bumptech.glide.load.DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    /**
     * DownsampleStrategy goes straight to super.downsample; scaling choices are Glide's.
     */
    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return downsampleTyped(strategy);
    }

    public GlideRequestOptions downsampleTyped(
            DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * The raw Option and Object pass into the generic setOptionTyped unchecked, so a value whose
     * type differs from the option's is not caught at this layer.
     */
    @Override
    public RequestOptions set(com.bumptech.glide.load.Option option,
            Object value) {
        return setOptionTyped(option, value);
    }

    public <Y> GlideRequestOptions setOptionTyped(com.bumptech.glide.load.Option<Y> option,
            Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * The raw Class is forwarded as Class<?> without any check.
     */
    @Override
    public RequestOptions decode(Class resourceClass) {
        return decodeTypeTyped(resourceClass);
    }

    public GlideRequestOptions decodeTypeTyped(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions lock() {
        return lockTyped();
    }

    public GlideRequestOptions lockTyped() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public RequestOptions centerCrop() {
        return centerCropTyped();
    }

    public GlideRequestOptions centerCropTyped() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions centerInside() {
        return centerInsideTyped();
    }

    public GlideRequestOptions centerInsideTyped() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public RequestOptions fitCenter() {
        return fitCenterTyped();
    }

    public GlideRequestOptions fitCenterTyped() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public RequestOptions circleCrop() {
        return circleCropTyped();
    }

    public GlideRequestOptions circleCropTyped() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * signature routes to transformTyped, which sets the signature key through super.signature; no
     * transformation is applied.
     */
    @Override
    public RequestOptions signature(Key transformation) {
        return transformTyped(transformation);
    }

    public GlideRequestOptions transformTyped(Key transformation) {
        return (GlideRequestOptions) super.signature(transformation);
    }

    /**
     * The raw Transformation is treated as Transformation<Bitmap> unchecked; the method-level
     * SuppressWarnings covers that.
     */
    @Override
    @SuppressWarnings("unchecked")
    public RequestOptions transform(com.bumptech.glide.load.Transformation transformation) {
        return transformBitmapTyped(transformation);
    }

    public GlideRequestOptions transformBitmapTyped(
            com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * applyTyped copies the settings of other onto this object, which is how GlideRequestManager
     * turns plain options into this type.
     */
    @Override
    public RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions other) {
        return applyTyped(other);
    }

    public GlideRequestOptions applyTyped(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (GlideRequestOptions) super.apply(other);
    }

    /**
     * The optional crops forward to their super versions, so their handling of unsupported
     * resource types is Glide's own.
     */
    @Override
    public RequestOptions optionalCenterCrop() {
        return optionalCenterCropTyped();
    }

    public GlideRequestOptions optionalCenterCropTyped() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return optionalFitCenterTyped();
    }

    public GlideRequestOptions optionalFitCenterTyped() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return skipMemoryCacheTyped(skipMemoryCache);
    }

    public GlideRequestOptions skipMemoryCacheTyped(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Width and height go to super.override as given, with no check here.
     */
    @Override
    public RequestOptions override(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    public GlideRequestOptions overrideSizeTyped(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * When true, Glide serves the request from cache only; the twin forwards the flag as given.
     */
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    public GlideRequestOptions onlyRetrieveFromCacheTyped(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        return useAnimationPoolTyped(useAnimationPool);
    }

    public GlideRequestOptions useAnimationPoolTyped(boolean useAnimationPool) {
        return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    public GlideRequestOptions placeholderTyped(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public RequestOptions fallback(Drawable drawable) {
        return fallbackTyped(drawable);
    }

    public GlideRequestOptions fallbackTyped(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    /**
     * clone returns copyTyped, whose cast relies on the superclass copy keeping this runtime
     * class, as Object.clone does.
     */
    @Override
    public RequestOptions clone() {
        return copyTyped();
    }

    public GlideRequestOptions copyTyped() {
        return (GlideRequestOptions) super.clone();
    }
}
