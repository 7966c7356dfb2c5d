/*
 * Gathers what a launcher passes with one app open: a free-form key/value bag plus the status
 * listener, the view container and the Lynx host bridge. Each of these is set on its own and stays
 * null until it is set.
 */
package com.bytedance.bdp.bdpbase.core;

import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge;
import com.bytedance.bdp.bdpbase.core.container.BdpAppContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one app launch: where to place it, who hears its status, and extra values.
 */
public class BdpStartUpParam {
    /**
     * Backed by a HashMap: putting a key again replaces its value, and get on an unknown key
     * returns null. The map is not synchronized.
     */
    private final Map<String, Object> values = new HashMap<>();
    private BdpAppStatusListener appStatusListener;
    private BdpAppContainer appContainer;
    private BDLynxHostBridge hostCallback;

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public BdpAppStatusListener getAppStatusListener() {
        return appStatusListener;
    }

    public void setAppStatusListener(BdpAppStatusListener appStatusListener) {
        this.appStatusListener = appStatusListener;
    }

    public BdpAppContainer getAppContainer() {
        return appContainer;
    }

    public void setAppContainer(BdpAppContainer appContainer) {
        this.appContainer = appContainer;
    }

    public BDLynxHostBridge getHostCallback() {
        return hostCallback;
    }

    public void setHostCallback(BDLynxHostBridge hostCallback) {
        this.hostCallback = hostCallback;
    }
}
