package com.bytedance.webx;

import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * An environment of the web container: the listeners told of every extension attached in it, all
 * of them or those of one class.
 */
public class Env {

    public LinkedHashSet<ExtensionListener> extensionListeners;

    public HashMap<Class<? extends Extension>, LinkedHashSet<ExtensionListener>> classExtensionListeners;

    public interface ExtensionListener {
        void onAttach(Extension extension);
    }
}
