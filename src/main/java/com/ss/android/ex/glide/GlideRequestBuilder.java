/*
 * Keeps Glide's fluent request chain typed as GlideRequestBuilder. Each overridden option,
 * listener, thumbnail or load method delegates to a twin whose name ends in Typed; the twin calls
 * the superclass method and casts the result back to this class. Every cast assumes the superclass
 * returns this builder or a copy of the same runtime class. New builders are made through the
 * package-private constructor, as GlideRequestManager.as does.
 */
package com.ss.android.ex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

/**
 * 统一收口使用 Glide, 引入 Ex 相关声明
 */
@SuppressWarnings("unchecked")
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * The override goes through sizeMultiplierTyped, which calls super rather than this method, so
     * the pair never recurses; the override's return type is the base options class, so chains
     * that must keep the subclass type call the Typed twin directly.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplierTyped(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * skipMemoryCache(true) keeps this request out of the memory cache; the twin forwards the flag
     * unchanged.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return skipMemoryCacheTyped(skipMemoryCache);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCacheTyped(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * When true, the request is served only from cache and does not fetch from the source.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCacheTyped(
            boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Returns the base options type, so callers wanting this subclass type call
     * diskCacheStrategyTyped directly.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategyTyped(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
        return priorityTyped(priority);
    }

    public GlideRequestBuilder<TranscodeType> priorityTyped(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions placeholder(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderTyped(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * The int overload routes to placeholderIdTyped to stay apart from placeholder(Drawable), and
     * each ends in the matching super overload.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions placeholder(int placeholder) {
        return placeholderIdTyped(placeholder);
    }

    public GlideRequestBuilder<TranscodeType> placeholderIdTyped(int placeholder) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(placeholder);
    }

    /**
     * fallbackTyped forwards the Drawable to super.fallback unchanged, null included.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions fallback(Drawable drawable) {
        return fallbackTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> fallbackTyped(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useAnimationPool(boolean useAnimationPool) {
        return useAnimationPoolTyped(useAnimationPool);
    }

    public GlideRequestBuilder<TranscodeType> useAnimationPoolTyped(boolean useAnimationPool) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * overrideSizeTyped forwards width and height to super.override as given, with no validation
     * at this layer.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    public GlideRequestBuilder<TranscodeType> overrideSizeTyped(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * signature routes to transformTyped, which sets the signature key through super.signature and
     * applies no transformation.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions signature(Key transformation) {
        return transformTyped(transformation);
    }

    public GlideRequestBuilder<TranscodeType> transformTyped(Key transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(transformation);
    }

    /**
     * The raw Option and Object reach the generic setOptionTyped unchecked, so a value of the
     * wrong type for its option is not rejected here.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions set(Option option, Object value) {
        return setOptionTyped(option, value);
    }

    public <Y> GlideRequestBuilder<TranscodeType> setOptionTyped(Option<Y> option,
            Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The raw Class is forwarded as Class<?>; no check happens at this layer.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions decode(Class resourceClass) {
        return decodeTypeTyped(resourceClass);
    }

    public GlideRequestBuilder<TranscodeType> decodeTypeTyped(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * formatTyped forwards the DecodeFormat, such as the PREFER_RGB_565 that ExAppGlideModule
     * chooses under low memory.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions format(com.bumptech.glide.load.DecodeFormat format) {
        return formatTyped(format);
    }

    public GlideRequestBuilder<TranscodeType> formatTyped(
            com.bumptech.glide.load.DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return downsampleTyped(strategy);
    }

    public GlideRequestBuilder<TranscodeType> downsampleTyped(
            DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions lock() {
        return lockTyped();
    }

    public GlideRequestBuilder<TranscodeType> lockTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * centerCrop, centerInside, fitCenter and circleCrop each forward to their super version with
     * no arguments, so their scaling rules are Glide's own.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions centerCrop() {
        return centerCropTyped();
    }

    public GlideRequestBuilder<TranscodeType> centerCropTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions centerInside() {
        return centerInsideTyped();
    }

    public GlideRequestBuilder<TranscodeType> centerInsideTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions fitCenter() {
        return fitCenterTyped();
    }

    public GlideRequestBuilder<TranscodeType> fitCenterTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions circleCrop() {
        return circleCropTyped();
    }

    public GlideRequestBuilder<TranscodeType> circleCropTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * The raw Transformation is treated as Transformation<Bitmap> without a check; the class-level
     * SuppressWarnings hides the warning.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions transform(com.bumptech.glide.load.Transformation transformation) {
        return transformBitmapTyped(transformation);
    }

    public GlideRequestBuilder<TranscodeType> transformBitmapTyped(
            com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Both apply overloads route through super.apply(other).
     */
    @Override
    public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions other) {
        return applyTyped(other);
    }

    /**
     * other may be any BaseRequestOptions, including a GlideRequestOptions, since the parameter is
     * the common base type.
     */
    public GlideRequestBuilder<TranscodeType> applyTyped(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(other);
    }

    /**
     * clone returns copyTyped, the copy made by super.clone(), not Object.clone.
     */
    @Override
    public RequestBuilder clone() {
        return copyTyped();
    }

    public GlideRequestBuilder<TranscodeType> copyTyped() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The raw TransitionOptions is narrowed to accept TranscodeType or a supertype, unchecked.
     */
    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    public GlideRequestBuilder<TranscodeType> transitionTyped(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * listener goes through super.listener, while addListener below goes through
     * super.addListener; the two stay separate paths.
     */
    @Override
    public RequestBuilder listener(com.bumptech.glide.request.RequestListener requestListener) {
        return listenerTyped(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> listenerTyped(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Each load overload calls its own super overload, so a String still reaches
     * super.load(String) and not load(Object).
     */
    @Override
    public RequestBuilder load(Object model) {
        return loadObjectTyped(model);
    }

    /**
     * Object models reach super.load(Object) unchanged; how a model is interpreted is left to
     * Glide.
     */
    public GlideRequestBuilder<TranscodeType> loadObjectTyped(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilder load(Drawable drawable) {
        return loadDrawableTyped(drawable);
    }

    public GlideRequestBuilder<TranscodeType> loadDrawableTyped(
            Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadStringTyped(string);
    }

    public GlideRequestBuilder<TranscodeType> loadStringTyped(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadIntegerTyped(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> loadIntegerTyped(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Package-private, so code outside this package gets builders from GlideRequestManager rather
     * than constructing them.
     */
    GlideRequestBuilder(
            com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
            Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * addListener goes to thumbnailListenerTyped, which calls super.addListener and leaves the
     * thumbnail request untouched.
     */
    @Override
    public RequestBuilder addListener(com.bumptech.glide.request.RequestListener requestListener) {
        return thumbnailListenerTyped(requestListener);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailListenerTyped(
            com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * The raw thumbnail builder is narrowed to RequestBuilder<TranscodeType> unchecked and passed
     * to super.thumbnail.
     */
    @Override
    public RequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        return thumbnailBuilderTyped(thumbnailRequest);
    }

    public GlideRequestBuilder<TranscodeType> thumbnailBuilderTyped(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }
}
