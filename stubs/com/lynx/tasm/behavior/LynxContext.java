// Stand-in for the Lynx engine's LynxContext: the Android context a Lynx view and its UIs run in,
// and the way to the template's JS modules (kept by name, so what native code fires is recorded).
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.lynx.jsbridge.JSModule;

import java.util.HashMap;
import java.util.Map;

public class LynxContext extends ContextWrapper {
    private final Map<String, JSModule> jsModules = new HashMap<>();
    private final com.lynx.tasm.EventEmitter eventEmitter = new com.lynx.tasm.EventEmitter();

    public LynxContext(Context base) {
        super(base);
    }

    public JSModule getJSModule(String name) {
        synchronized (jsModules) {
            JSModule module = jsModules.get(name);
            if (module == null) {
                module = new JSModule(name);
                jsModules.put(name, module);
            }
            return module;
        }
    }

    public com.lynx.tasm.EventEmitter getEventEmitter() {
        return eventEmitter;
    }
}
