package com.bytedance.webx.extension;

import com.bytedance.webx.context.ExtensionContext;

/**
 * One implementation of a method of T registered in an extension context's handlers.
 */
public abstract class ExtensionMethod<T> {
    private ExtensionContext context;
    private T owner;

    /**
     * Binds the method to the context whose handlers hold it and to the object it extends.
     */
    public void bind(ExtensionContext context, T owner) {
        this.context = context;
        this.owner = owner;
    }

    public ExtensionContext getContext() {
        return context;
    }

    public T getOwner() {
        return owner;
    }
}
