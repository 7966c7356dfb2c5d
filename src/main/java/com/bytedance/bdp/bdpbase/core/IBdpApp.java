package com.bytedance.bdp.bdpbase.core;

import com.tt.miniapphost.callback.Callback2;
import com.tt.miniapphost.schema.PrioritizedSchema;

import java.util.List;
import java.util.Map;

/**
 * One kind of app (by tech type) that the platform can open and preload.
 */
public interface IBdpApp {
    int[] getBdpAppTechTypes();

    void open(String schema, BdpStartUpParam startUpParam, BdpAppStatusListener listener);

    void preloadApp(List<PrioritizedSchema> appList, Map<String, String> startUpParam, Callback2 cb);
}
