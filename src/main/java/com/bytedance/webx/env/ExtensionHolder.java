/*
 * Base for objects bound to an ExtensionContextImpl, letting them look up a sibling extension by
 * class.
 */
package com.bytedance.webx.env;

import com.bytedance.webx.EnvExtension;
import com.bytedance.webx.Extension;
import com.bytedance.webx.context.ExtensionContextImpl;

/**
 * @hide
 */
public class ExtensionHolder {
    protected ExtensionContextImpl extensionContext;

    public void setExtensionContext(ExtensionContextImpl extensionContext) {
        this.extensionContext = extensionContext;
    }

    public ExtensionContextImpl getExtensionContext() {
        return this.extensionContext;
    }

    public <T extends EnvExtension> T getExtension(Class<T> clz) {
        Extension ex = this.extensionContext.getExtension(clz);
        // Returns null both when nothing is cached for the class and when the cached object is not
        // of the requested type. The context must be set first.
        return clz.isInstance(ex) ? (T) ex : null;
    }

}
