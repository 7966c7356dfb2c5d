package com.ss.android.ex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.g_2;
import com.bumptech.glide.i;
import com.bumptech.glide.k;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.d.a.m;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;

/**
 * 统一收口使用 Glide, 引入 Ex 相关声明
 */
@SuppressWarnings("unchecked")
public class GlideRequestBuilder<TranscodeType> extends i implements Cloneable {

    /**
     * Same pattern as GlideRequestOptions: each inherited method forwards to a ...Typed method
     * that casts the superclass result to GlideRequestBuilder<TranscodeType>. The generic part of
     * the cast is unchecked, so a wrong TranscodeType only shows up where the result is used. A
     * result that is not a GlideRequestBuilder throws ClassCastException at once.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplierTyped(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(boolean skipMemoryCache) {
        return skipMemoryCacheTyped(skipMemoryCache);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCacheTyped(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.a(skipMemoryCache);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCacheTyped(
            boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b(onlyRetrieveFromCache);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(j strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategyTyped(j strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g_2 priority) {
        return priorityTyped(priority);
    }

    public GlideRequestBuilder<TranscodeType> priorityTyped(g_2 priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderTyped(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.b(drawable);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int placeholder) {
        return placeholderIdTyped(placeholder);
    }

    public GlideRequestBuilder<TranscodeType> placeholderIdTyped(int placeholder) {
        return (GlideRequestBuilder<TranscodeType>) super.a(placeholder);
    }

    @Override
    public com.bumptech.glide.e.a_2 c(Drawable drawable) {
        return fallbackTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> fallbackTyped(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.c(drawable);
    }

    @Override
    public com.bumptech.glide.e.a_2 c(boolean useAnimationPool) {
        return useAnimationPoolTyped(useAnimationPool);
    }

    public GlideRequestBuilder<TranscodeType> useAnimationPoolTyped(boolean useAnimationPool) {
        return (GlideRequestBuilder<TranscodeType>) super.c(useAnimationPool);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    public GlideRequestBuilder<TranscodeType> overrideSizeTyped(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.b(width, height);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g transformation) {
        return transformTyped(transformation);
    }

    public GlideRequestBuilder<TranscodeType> transformTyped(g transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(h option, Object value) {
        return setOptionTyped(option, value);
    }

    public <Y> GlideRequestBuilder<TranscodeType> setOptionTyped(h<Y> option,
            Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(Class resourceClass) {
        return decodeTypeTyped(resourceClass);
    }

    public GlideRequestBuilder<TranscodeType> decodeTypeTyped(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.b_2 format) {
        return formatTyped(format);
    }

    public GlideRequestBuilder<TranscodeType> formatTyped(
            com.bumptech.glide.load.b_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.a(format);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(m strategy) {
        return downsampleTyped(strategy);
    }

    public GlideRequestBuilder<TranscodeType> downsampleTyped(
            m strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 f() {
        return lockTyped();
    }

    public GlideRequestBuilder<TranscodeType> lockTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.f();
    }

    @Override
    public com.bumptech.glide.e.a_2 g() {
        return centerCropTyped();
    }

    public GlideRequestBuilder<TranscodeType> centerCropTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    @Override
    public com.bumptech.glide.e.a_2 h() {
        return centerInsideTyped();
    }

    public GlideRequestBuilder<TranscodeType> centerInsideTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    public com.bumptech.glide.e.a_2 i() {
        return fitCenterTyped();
    }

    public GlideRequestBuilder<TranscodeType> fitCenterTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public com.bumptech.glide.e.a_2 j() {
        return circleCropTyped();
    }

    public GlideRequestBuilder<TranscodeType> circleCropTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.m transformation) {
        return transformBitmapTyped(transformation);
    }

    public GlideRequestBuilder<TranscodeType> transformBitmapTyped(
            com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }

    /**
     * Both apply overloads, a and b, route through super.a(other).
     */
    @Override
    public i a(com.bumptech.glide.e.a_2 other) {
        return applyTyped(other);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 other) {
        return applyTyped(other);
    }

    public GlideRequestBuilder<TranscodeType> applyTyped(com.bumptech.glide.e.a_2<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    /**
     * clone, a() and c() all return copyTyped, the copy made by super.a(), not Object.clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTyped();
    }

    @Override
    public i a() {
        return copyTyped();
    }

    @Override
    public com.bumptech.glide.e.a_2 c() {
        return copyTyped();
    }

    public GlideRequestBuilder<TranscodeType> copyTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.a();
    }

    @Override
    public i a(k transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    /**
     * The bound lets transitions declared for a supertype of TranscodeType be applied.
     */
    public GlideRequestBuilder<TranscodeType> transitionTyped(
            k<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @Override
    public i a(com.bumptech.glide.e.g requestListener) {
        return listenerTyped(requestListener);
    }

    /**
     * The listener must be typed to TranscodeType; the raw override above accepts any listener
     * unchecked.
     */
    public GlideRequestBuilder<TranscodeType> listenerTyped(com.bumptech.glide.e.g<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    @Override
    public i a(Object model) {
        return loadObjectTyped(model);
    }

    /**
     * Overload choice is static: a String or Integer held in an Object variable comes here, not to
     * the String or Integer method.
     */
    public GlideRequestBuilder<TranscodeType> loadObjectTyped(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    public i a(Drawable drawable) {
        return loadDrawableTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadDrawableTyped(
            Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @Override
    public i a(String string) {
        return loadStringTyped(string);
    }

    public GlideRequestBuilder<TranscodeType> loadStringTyped(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.a(string);
    }

    @Override
    public i a(Integer resourceId) {
        return loadIntegerTyped(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> loadIntegerTyped(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * Package-private, so only code in this package, such as GlideRequestManager.as, creates
     * builders.
     */
    GlideRequestBuilder(
            com.bumptech.glide.c_2 glide, com.bumptech.glide.j requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i b(com.bumptech.glide.e.g requestListener) {
        return thumbnailListenerTyped(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailListenerTyped(
            com.bumptech.glide.e.g<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @Override
    public i a(i thumbnailRequest) {
        return thumbnailBuilderTyped(thumbnailRequest);
    }

    /**
     * The thumbnail builder must share TranscodeType; the raw override above skips this check.
     */
    public GlideRequestBuilder<TranscodeType> thumbnailBuilderTyped(i<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }
}
