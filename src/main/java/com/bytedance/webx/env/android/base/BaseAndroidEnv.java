/*
 * Holds an env and the extension context made for it at init, and builds containers by reflection
 * on their Context constructor. getEnv and getExtendableContext return null until init has run.
 */
package com.bytedance.webx.env.android.base;

import android.content.Context;

import com.bytedance.webx.Container;
import com.bytedance.webx.Env;
import com.bytedance.webx.WebxConfig;
import com.bytedance.webx.context.ExtensionContextImpl;

/**
 * The plain Android env: its extension context, and containers made through their Context
 * constructor.
 */
public class BaseAndroidEnv {
    private Env env;
    private ExtensionContextImpl extendableContext;

    public void init(Env env, WebxConfig config) {
        this.env = env;
        // init expects this object to be an EnvContext at runtime; otherwise the cast throws
        // ClassCastException.
        this.extendableContext = new ExtensionContextImpl(env, config, (com.bytedance.webx.env.EnvContext) this);
    }

    public Env getEnv() {
        return env;
    }

    public ExtensionContextImpl getExtendableContext() {
        return extendableContext;
    }

    public <T extends Container> T createContainer(Context context, Class<T> clz) {
        return newContainer(context, clz);
    }

    /**
     * Subclasses can override this to build containers another way. Any reflection failure, such
     * as a class without a public Context constructor, becomes an IllegalArgumentException naming
     * the class.
     */
    protected <T extends Container> T newContainer(Context context, Class<T> clz) {
        try {
            return clz.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("container can't be made: " + clz, e);
        }
    }
}
