package com.ss.android.ex.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e.h;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.d.a.m;
import com.bumptech.glide.load.g;

/**
 * 统一收口使用 Glide，引入 Ex 相关声明
 */
public final class GlideRequestOptions extends h implements Cloneable {

    /**
     * Each inherited option method is overridden to call a matching ...Typed method that casts the
     * superclass result back to GlideRequestOptions, so chained calls keep this type. The cast
     * holds only while the superclass returns this object or another GlideRequestOptions; anything
     * else throws ClassCastException.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    public GlideRequestOptions sizeMultiplierTyped(float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int placeholder) {
        return placeholderIdTyped(placeholder);
    }

    public GlideRequestOptions placeholderIdTyped(int placeholder) {
        return (GlideRequestOptions) super.a(placeholder);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g_2 priority) {
        return priorityTyped(priority);
    }

    public GlideRequestOptions priorityTyped(g_2 priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(j strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    public GlideRequestOptions diskCacheStrategyTyped(j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.b_2 format) {
        return formatTyped(format);
    }

    public GlideRequestOptions formatTyped(com.bumptech.glide.load.b_2 format) {
        return (GlideRequestOptions) super.a(format);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(m strategy) {
        return downsampleTyped(strategy);
    }

    public GlideRequestOptions downsampleTyped(
            m strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    /**
     * The raw override passes option and value through unchecked, so a value of the wrong type for
     * the option is not caught here.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.h option,
            Object value) {
        return setOptionTyped(option, value);
    }

    /**
     * Y ties the value's type to the option's at compile time, but only callers of this method get
     * that check.
     */
    public <Y> GlideRequestOptions setOptionTyped(com.bumptech.glide.load.h<Y> option,
            Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(Class resourceClass) {
        return decodeTypeTyped(resourceClass);
    }

    public GlideRequestOptions decodeTypeTyped(Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    public com.bumptech.glide.e.a_2 f() {
        return lockTyped();
    }

    public GlideRequestOptions lockTyped() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    public com.bumptech.glide.e.a_2 g() {
        return centerCropTyped();
    }

    public GlideRequestOptions centerCropTyped() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public com.bumptech.glide.e.a_2 h() {
        return centerInsideTyped();
    }

    public GlideRequestOptions centerInsideTyped() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public com.bumptech.glide.e.a_2 i() {
        return fitCenterTyped();
    }

    public GlideRequestOptions fitCenterTyped() {
        return (GlideRequestOptions) super.i();
    }

    @Override
    public com.bumptech.glide.e.a_2 j() {
        return circleCropTyped();
    }

    public GlideRequestOptions circleCropTyped() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g transformation) {
        return transformTyped(transformation);
    }

    public GlideRequestOptions transformTyped(g transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.m transformation) {
        // Any transformation reaches the Bitmap-typed method unchecked; its type parameter is not
        // verified at runtime.
        return transformBitmapTyped(transformation);
    }

    public GlideRequestOptions transformBitmapTyped(
            com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * Merges another option set into this one, and the result keeps this subclass type.
     */
    @Override
    public com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 other) {
        return applyTyped(other);
    }

    public GlideRequestOptions applyTyped(com.bumptech.glide.e.a_2<?> other) {
        return (GlideRequestOptions) super.b(other);
    }

    @Override
    public com.bumptech.glide.e.a_2 k() {
        return optionalCenterCropTyped();
    }

    public GlideRequestOptions optionalCenterCropTyped() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public com.bumptech.glide.e.a_2 l() {
        return optionalFitCenterTyped();
    }

    public GlideRequestOptions optionalFitCenterTyped() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public com.bumptech.glide.e.a_2 a(boolean skipMemoryCache) {
        return skipMemoryCacheTyped(skipMemoryCache);
    }

    public GlideRequestOptions skipMemoryCacheTyped(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    public GlideRequestOptions overrideSizeTyped(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    public GlideRequestOptions onlyRetrieveFromCacheTyped(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.b(onlyRetrieveFromCache);
    }

    @Override
    public com.bumptech.glide.e.a_2 c(boolean useAnimationPool) {
        return useAnimationPoolTyped(useAnimationPool);
    }

    public GlideRequestOptions useAnimationPoolTyped(boolean useAnimationPool) {
        return (GlideRequestOptions) super.c(useAnimationPool);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    public GlideRequestOptions placeholderTyped(Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    @Override
    public com.bumptech.glide.e.a_2 c(Drawable drawable) {
        return fallbackTyped(drawable);
    }

    public GlideRequestOptions fallbackTyped(Drawable drawable) {
        return (GlideRequestOptions) super.c(drawable);
    }

    @Override
    public com.bumptech.glide.e.a_2 c() {
        return copyTyped();
    }

    /**
     * Copies through copyTyped rather than Object.clone, so the result follows the same cast rule
     * as every other copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTyped();
    }

    /**
     * copy, c() and clone() all end here, so one cast covers every copy path.
     */
    public GlideRequestOptions copyTyped() {
        return (GlideRequestOptions) super.c();
    }
}
