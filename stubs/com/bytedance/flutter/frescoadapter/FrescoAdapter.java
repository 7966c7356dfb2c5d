// Stand-in for the Flutter image adapter over Fresco: its delegate is told of images added to and
// removed from the disk cache (no Flutter engine here, so it only counts them).
package com.bytedance.flutter.frescoadapter;

import com.facebook.cache.common.CacheEvent;

public final class FrescoAdapter {
    public static final class Delegate {
        private int cached;

        public synchronized void onAdd(CacheEvent imageInfo) {
            cached++;
        }

        public synchronized void onRemove(CacheEvent imageInfo) {
            cached--;
        }
    }

    private static final FrescoAdapter INSTANCE = new FrescoAdapter();
    private final Delegate delegate = new Delegate();

    public static FrescoAdapter getInstance() {
        return INSTANCE;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
