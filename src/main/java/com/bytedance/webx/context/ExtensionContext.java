/*
 * Contract for the registry of extensions belonging to one environment: it exposes a handler table
 * that maps a method name to integer-keyed ExtensionMethod entries, plus the owning Env, its
 * EnvContext and the attached extensions.
 */
package com.bytedance.webx.context;

import com.bytedance.webx.Env;
import com.bytedance.webx.Extension;
import com.bytedance.webx.env.EnvContext;
import com.bytedance.webx.extension.ExtensionMethod;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * @hide
 */
public interface ExtensionContext {

    void setHandlers(Map<String, TreeMap<Integer, ExtensionMethod>> handlers);

    Map<String, TreeMap<Integer, ExtensionMethod>> getHandlers();

    EnvContext getEnvContext();

    Iterator<Extension> getExtensions();

    Env getEnv();
}
