// Stand-in for TTNet's CronetAppProviderManager (org.chromium): keeps the adapter the app hands to the Cronet engine.
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public final class CronetAppProviderManager {
    private static final CronetAppProviderManager INSTANCE = new CronetAppProviderManager();
    private volatile AbsCronetDependAdapter adapter;

    public static CronetAppProviderManager inst() { return INSTANCE; }

    public void setAdapter(AbsCronetDependAdapter adapter) { this.adapter = adapter; }

    public AbsCronetDependAdapter getAdapter() { return adapter; }
}
