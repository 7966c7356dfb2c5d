// Stand-in for the app-log SDK's (not served) batch settings: how many session batches make one
// round (the SDK's remote config sets it; 1 until then).
package com.bytedance.applog.util;

public final class BatchSettings {
    private static final BatchSettings INSTANCE = new BatchSettings();
    private volatile int batchSize = 1;

    private BatchSettings() {}

    public static BatchSettings getInstance() {
        return INSTANCE;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }
}
