/*
 * Immutable pair of device id and install id, both fixed at construction; either may be null, as
 * nothing checks them.
 */
package com.bytedance.bdinstall;

/** The ids a finished device registration gave. */
public class InstallInfo {
    private final String did;
    private final String iid;

    public InstallInfo(String did, String iid) {
        this.did = did;
        this.iid = iid;
    }

    public String getDid() {
        return did;
    }

    public String getIid() {
        return iid;
    }
}
