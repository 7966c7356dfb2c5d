/*
 * Environment side of the context pair: it is initialised with an Env and its WebxConfig, and
 * exposes that Env and the ExtensionContextImpl holding its extensions.
 */
package com.bytedance.webx.env;

import com.bytedance.webx.Env;
import com.bytedance.webx.WebxConfig;
import com.bytedance.webx.context.EnvBase;
import com.bytedance.webx.context.ExtensionContextImpl;

/**
 * @hide
 */
public interface EnvContext extends EnvBase {

    void init(Env env, WebxConfig config);

    Env getEnv();

    ExtensionContextImpl getExtendableContext();

}
