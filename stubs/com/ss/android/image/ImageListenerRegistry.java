// Stand-in for the image SDK's disk-cache listener registry: a disk cache event listener that
// tells its listeners of each image written to the cache and each one evicted.
package com.ss.android.image;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ImageListenerRegistry implements CacheEventListener {
    public interface ImageListener {
        void onAdd(CacheEvent imageInfo);

        void onRemove(CacheEvent imageInfo);
    }

    private static final ImageListenerRegistry INSTANCE = new ImageListenerRegistry();
    private final CopyOnWriteArrayList<ImageListener> listeners = new CopyOnWriteArrayList<>();

    public static ImageListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(ImageListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onWriteSuccess(CacheEvent event) {
        for (ImageListener l : listeners) {
            l.onAdd(event);
        }
    }

    @Override
    public void onEviction(CacheEvent event) {
        for (ImageListener l : listeners) {
            l.onRemove(event);
        }
    }

    @Override
    public void onHit(CacheEvent event) {
    }

    @Override
    public void onMiss(CacheEvent event) {
    }

    @Override
    public void onWriteAttempt(CacheEvent event) {
    }

    @Override
    public void onReadException(CacheEvent event) {
    }

    @Override
    public void onWriteException(CacheEvent event) {
    }

    @Override
    public void onCleared() {
    }
}
