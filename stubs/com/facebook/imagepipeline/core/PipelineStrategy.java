// Stand-in for a switch of the image SDK fork's pipeline that the app sets once at start to one of
// its preset values (the caller does not show what the values change); keeps the chosen one.
package com.facebook.imagepipeline.core;

public final class PipelineStrategy {
    public static final PipelineStrategy PRESET = new PipelineStrategy();
    private static PipelineStrategy current;

    private PipelineStrategy() {
    }

    public static void use(PipelineStrategy strategy) {
        current = strategy;
    }
}
