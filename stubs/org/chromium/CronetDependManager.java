// Stand-in for TTNet's CronetDependManager (org.chromium): keeps the adapter the app hands to the Cronet engine.
package org.chromium;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public final class CronetDependManager {
    private static final CronetDependManager INSTANCE = new CronetDependManager();
    private volatile AbsCronetDependAdapter adapter;

    public static CronetDependManager inst() { return INSTANCE; }

    public void setAdapter(AbsCronetDependAdapter adapter) { this.adapter = adapter; }

    public AbsCronetDependAdapter getAdapter() { return adapter; }
}
