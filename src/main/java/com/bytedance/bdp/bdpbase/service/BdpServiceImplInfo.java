package com.bytedance.bdp.bdpbase.service;

/**
 * An implementation class bound to a service, with the priority it was declared with.
 */
public class BdpServiceImplInfo {
    public final Class<?> implClass;
    public final int priority;

    public BdpServiceImplInfo(Class<?> implClass, int priority) {
        this.implClass = implClass;
        this.priority = priority;
    }
}
