/*
 * Holds the extensions attached to one Env, together with the handler table for it. Extensions
 * arrive in two ways. initExtensions attaches them in bulk by instantiating classes, then runs
 * ExtensionUtils.init on every attached extension. addExtensions attaches them one at a time and
 * skips classes already cached. Both paths go through attachExtension, which sets the Env,
 * notifies the Env's listeners and then this context's own listeners, records the extension, and
 * finally hands it this context. Lookup by class reads weak references keyed by that class.
 */
package com.bytedance.webx.context;

import com.bytedance.webx.Env;
import com.bytedance.webx.Extension;
import com.bytedance.webx.ExtensionUtils;
import com.bytedance.webx.WebxConfig;
import com.bytedance.webx.env.EnvContext;
import com.bytedance.webx.extension.ExtensionMethod;
import com.bytedance.webx.util.ExtensionFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * @hide
 */
public class ExtensionContextImpl implements ExtensionContext {
    /**
     * Maps a method name to its handlers, keyed by integer order, which the TreeMap keeps sorted.
     * It stays null until setHandlers is called.
     */
    private Map<String, TreeMap<Integer ,ExtensionMethod>> handlers;

    private Env env;
    private WebxConfig config;
    private EnvContext envContext;

    /**
     * Holds a strong reference to every attached extension in attach order, including
     * ExtensionNoCache ones; getExtensions iterates this list.
     */
    private ArrayList<Extension> extensions = new ArrayList<>();
    /**
     * Extensions marked ExtensionNoCache are left out, so getExtension returns null for their
     * class and addExtensions will attach another instance of it.
     */
    private HashMap<Class, WeakReference<Extension>> extensionRefs = new HashMap<>();

    /**
     * Holds at most one listener per class, unlike the Env's per-class sets; attachExtension
     * consults it only when it is non-null.
     */
    private HashMap<Class<? extends Extension>, Env.ExtensionListener> classListeners;

    private Set<Env.ExtensionListener> globalListeners;

    public ExtensionContextImpl(Env env, WebxConfig config, EnvContext envContext) {
        this.env = env;
        this.config = config;
        this.envContext = envContext;
    }

    /**
     * Adds to the list first, then caches by class unless the extension is ExtensionNoCache.
     * Registering the same class again replaces the cached reference but keeps both instances in
     * the list.
     */
    private void registerExtension(Class<? extends Extension> clz, Extension extension) {
        extensions.add(extension);

        if (!(extension instanceof Extension.ExtensionNoCache)) {
            extensionRefs.put(clz, new WeakReference<Extension>(extension));
        }
    }

    @Override
    public void setHandlers(Map<String, TreeMap<Integer, ExtensionMethod>> handlers) {
        this.handlers = handlers;
    }

    @Override
    public Map<String, TreeMap<Integer, ExtensionMethod>> getHandlers() {
        return handlers;
    }

    @Override
    public EnvContext getEnvContext() {
        return this.envContext;
    }

    /**
     * Returns null when the class was never cached and also when the weak reference has been
     * cleared.
     */
    public Extension getExtension(Class clazz) {
        WeakReference<Extension> reference = extensionRefs.get(clazz);
        if (reference == null) {
            return null;
        }
        return reference.get();
    }

    @Override
    public Iterator<Extension> getExtensions() {
        return extensions.iterator();
    }

    @Override
    public Env getEnv() {
        return env;
    }

    /**
     * Attaches each class in set order and throws an Error when ExtensionFactory yields null. It
     * then initialises every attached extension, including any attached earlier through
     * addExtensions. Duplicate classes are not checked here.
     */
    public void initExtensions(LinkedHashSet<Class<? extends Extension>> extensions) {
        if (extensions != null) {
            for (Class<? extends Extension> clazz : extensions) {
                Extension extension = (Extension) ExtensionFactory.newInstance(clazz);
                if (extension == null) {
                    throw new Error("extension init fail: " + clazz);
                }
                attachExtension(clazz, extension);
            }
        }

        // Iterates over a copy, so an extension attached while another one's init runs does not
        // break the loop with a ConcurrentModificationException; this loop does not initialise
        // such late arrivals.
        for (Extension extension: new ArrayList<Extension>(this.extensions)) {
            ExtensionUtils.init(extension);
        }
    }

    /**
     * Unlike initExtensions, each extension is initialised right after it is attached, so an
     * earlier extension's init runs before later ones exist.
     */
    public void addExtensions(Extension... extensions) {
        if (extensions == null) return;

        for (Extension extension: extensions) {
            Class<? extends Extension> clz = extension.getClass();
            // Matches on the runtime class, so a second instance of an already cached class is
            // ignored.
            if (hasExtension(clz)) {
                continue;
            }
            attachExtension(clz, extension);

            ExtensionUtils.init(extension);
        }
    }

    /**
     * Runs in this order: set env, Env listeners (all, then per class), this context's global
     * listeners, then its per-class listener, register, set context. Listeners therefore see an
     * extension whose env is set but whose extension context is not yet.
     */
    private void attachExtension(Class<? extends Extension> clz, Extension extension) {
        extension.setEnv(env);

        // notify env listener while attaching extension
        if (env.extensionListeners != null) {
            for (Env.ExtensionListener listener: env.extensionListeners) {
                listener.onAttach(extension);
            }
        }

        // notify class listener while attaching class
        if (env.classExtensionListeners != null) {
            LinkedHashSet<Env.ExtensionListener> listeners = env.classExtensionListeners.get(clz);
            if (listeners != null) {
                for (Env.ExtensionListener listener: listeners) {
                    listener.onAttach(extension);
                }
            }
        }

        // notify global listener while attaching extension
        if (globalListeners != null) {
            for (Env.ExtensionListener listener: globalListeners) {
                listener.onAttach(extension);
            }
        }
        // notify classListener while attaching class
        if (classListeners != null) {
            Env.ExtensionListener listener = classListeners.get(clz);
            if (listener != null) {
                listener.onAttach(extension);
            }
        }
        registerExtension(clz, extension);

        extension.setExtensionContext(this);
    }

    /**
     * Returns true only for cached classes, so ExtensionNoCache classes never count.
     */
    private boolean hasExtension(Class<? extends Extension> clz) {
        return extensionRefs.containsKey(clz);
    }

}
