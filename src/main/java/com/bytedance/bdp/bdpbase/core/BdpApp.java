package com.bytedance.bdp.bdpbase.core;

/**
 * Base of the app modules registered with BdpManager.
 */
public abstract class BdpApp implements IBdpApp {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
