package com.bytedance.bdp.bdpbase.service;

/**
 * A service interface and its readable description.
 */
public class BdpServiceInfo {
    public final Class<? extends IBdpService> serviceClass;
    public String desc;

    public BdpServiceInfo(Class<? extends IBdpService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public BdpServiceInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
