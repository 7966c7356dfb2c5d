// Stand-in for the memory-monitoring widget of the APM SDK: keeps its config.
package com.bytedance.memory;

import com.bytedance.services.apm.api.IWidget;

public class MemoryWidget implements IWidget {
    /** Told when a heap dump is taken; never, here. */
    public interface Callback {
        void onDump(String path);
    }

    private final MemoryWidgetConfig config;

    public MemoryWidget(MemoryWidgetConfig config, Callback callback) {
        this.config = config;
    }

    public MemoryWidgetConfig getConfig() {
        return config;
    }
}
