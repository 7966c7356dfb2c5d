/*
 * Tunes Glide at startup: when the system reports low memory, requests default to preferring
 * RGB_565 decoding, and the memory cache is set to a 60 MiB LRU.
 */
package com.ss.android.ex.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class ExAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        final ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager neither setting is applied and Glide keeps its defaults.
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            Log.d("ExAppGlideModule", "memoryInfo.lowMemory is " + memoryInfo.lowMemory);
            if (memoryInfo.lowMemory) {
                builder.setDefaultRequestOptions(
                        new RequestOptions()
                                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565));
            }
            // 60 * 1024 * 1024 = 62,914,560 bytes; applied whether or not memory was low.
            builder.setMemoryCache(new LruResourceCache(60 * 1024 * 1024));
        }
    }
}
