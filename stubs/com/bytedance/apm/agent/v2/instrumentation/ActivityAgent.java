// Stand-in for the APM SDK's activity instrumentation agent (method-trace hooks); keeps each trace call.
package com.bytedance.apm.agent.v2.instrumentation;

import java.util.ArrayList;
import java.util.List;

public final class ActivityAgent {
    /** Each call as "class#method:start|end", in order. */
    public static final List<String> traces = new ArrayList<>();

    private ActivityAgent() {}

    public static void onTrace(String className, String method, boolean start) {
        synchronized (traces) {
            traces.add(className + "#" + method + ":" + (start ? "start" : "end"));
        }
    }
}
