package com.bytedance.bdp.serviceapi.defaults.ui.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpBitmapLoadCallback;

import java.io.File;

/**
 * What an image service loads (one source: url, file, drawable resource or uri), how it is shaped,
 * the view it goes into and who hears the outcome. Fields are read directly by the services.
 */
public class BdpLoadImageOptions {
    public String url;
    public File file;
    public int drawableResId;
    public Uri uri;

    public int targetWidth;
    public int targetHeight;
    public boolean isCenterInside;
    public boolean isCenterCrop;
    public boolean isFitXY;
    public Bitmap.Config config;
    public int errorResId;
    public int placeholderResId;
    public float bitmapAngle;
    public boolean skipMemoryCache;
    public boolean skipDiskCache;

    public View targetView;
    public BdpBitmapLoadCallback bitmapLoadCallBack;

    public BdpLoadImageOptions(String url) {
        this.url = url;
    }

    public BdpLoadImageOptions(String url, View targetView) {
        this.url = url;
        this.targetView = targetView;
    }

    public BdpLoadImageOptions(File file) {
        this.file = file;
    }

    public BdpLoadImageOptions(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public BdpLoadImageOptions(Uri uri) {
        this.uri = uri;
    }

    public BdpLoadImageOptions bitmapLoadCallback(BdpBitmapLoadCallback callback) {
        this.bitmapLoadCallBack = callback;
        return this;
    }

    public BdpLoadImageOptions into(View targetView) {
        this.targetView = targetView;
        return this;
    }
}
