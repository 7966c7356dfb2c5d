// Stand-in for the Lynx engine's LynxContextModule: a native module bound to a LynxContext.
package com.lynx.jsbridge;

import com.lynx.tasm.behavior.LynxContext;

public class LynxContextModule {
    protected final LynxContext mLynxContext;

    public LynxContextModule(LynxContext context) {
        this.mLynxContext = context;
    }
}
