package com.ss.android.ex.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.e.h;
import com.bumptech.glide.load.b.b.g;

public class ExAppGlideModule extends com.bumptech.glide.c.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.d_2 builder) {
        final ActivityManager am =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager, neither the RGB_565 preference nor the size below is
        // applied.
        if (am != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            Log.d("ExAppGlideModule", "memoryInfo.lowMemory is " + memoryInfo.lowMemory);
            // The RGB_565 preference is set only when the system reports low memory at
            // configuration time.
            if (memoryInfo.lowMemory) {
                builder.a(
                        new h()
                                .a(com.bumptech.glide.load.b_2.PREFER_RGB_565));
            }
            // 60 * 1024 * 1024 = 62,914,560.
            builder.a(new g(60 * 1024 * 1024));
        }
    }
}
