package com.bytedance.frankie.provider;

import android.database.ContentObserver;
import android.os.Handler;

import com.bytedance.frankie.FrankieManager;

/**
 * Told when another process of the app changed the patch list; checks for patches again.
 */
public class FrankieContentObserver extends ContentObserver {
    public FrankieContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        FrankieManager.getInstance().refreshPatches();
    }
}
