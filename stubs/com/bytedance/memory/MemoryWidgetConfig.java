// Stand-in for the memory widget's configuration (defaults only).
package com.bytedance.memory;

public class MemoryWidgetConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public MemoryWidgetConfig build() {
            return new MemoryWidgetConfig();
        }
    }
}
