package com.bytedance.webx;

import com.bytedance.webx.context.ExtensionContextImpl;

/**
 * An extension of the web container, attached to one extension context of an env.
 */
public abstract class Extension implements ExtensionMarker {
    private Env env;
    private ExtensionContextImpl extensionContext;

    public void setEnv(Env env) {
        this.env = env;
    }

    public Env getEnv() {
        return env;
    }

    public void setExtensionContext(ExtensionContextImpl extensionContext) {
        this.extensionContext = extensionContext;
    }

    public ExtensionContextImpl getExtensionContext() {
        return extensionContext;
    }

    /**
     * Runs once the extension is attached (ExtensionUtils.init).
     */
    protected void onInit() {
    }

    /**
     * An extension that is not kept by class in its context, so getExtension never finds it.
     */
    public interface ExtensionNoCache {
    }
}
