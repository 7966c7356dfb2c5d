// Stand-in for the Lynx engine's Behavior: names a template element and makes its native LynxUI.
package com.lynx.tasm.behavior;

import com.lynx.tasm.behavior.ui.LynxUI;

public abstract class Behavior {
    private final String name;

    public Behavior(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LynxUI createUI(LynxContext context) {
        throw new UnsupportedOperationException("createUI not implemented for " + name);
    }

    public com.lynx.tasm.behavior.shadow.ShadowNode createShadowNode() {
        return null;
    }
}
