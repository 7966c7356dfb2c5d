// Stand-in for the crash SDK's step that fills a report with the crash context: keeps the type
// and body it was given.
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.CrashBody;

import java.util.ArrayList;
import java.util.List;

public final class CrashContextAssembly {
    private static final CrashContextAssembly INSTANCE = new CrashContextAssembly();
    public final List<CrashType> assembled = new ArrayList<>();

    public static CrashContextAssembly getInstance() {
        return INSTANCE;
    }

    public synchronized CrashBody assemblyCrash(CrashType type, CrashBody body) {
        assembled.add(type);
        body.addCustom("crash_type", type.name());
        return body;
    }
}
